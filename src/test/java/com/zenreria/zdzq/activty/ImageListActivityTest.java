package com.zenreria.zdzq.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenreria.zdzq.App;
import com.zenreria.zdzq.R;
import com.zenreria.zdzq.TestSupport;
import com.zenreria.zdzq.adapter.Tab2Adapter2;
import com.zenreria.zdzq.entity.Images;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageListActivityTest {
    private static final int[] COLORS = {Color.GREEN, Color.YELLOW, Color.CYAN, Color.MAGENTA};
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> typeB = new ArrayList<>();

    /** Rows of types "a" and "b" interleaved, so the unfiltered positions differ from the filtered ones. */
    @Before
    public void rows() throws Exception {
        try (SQLiteDatabase db = app.openOrCreateDatabase("litepal.db", 0, null)) {
            db.execSQL("CREATE TABLE images (url, type)");
            for (int i = 0; i < 4; i++) {
                String b = TestSupport.picture(folder.getRoot(), "b" + i + ".png", COLORS[i], 200);
                typeB.add(b);
                db.execSQL("INSERT INTO images VALUES (?, ?)", new Object[]{TestSupport.picture(folder.getRoot(), "a" + i + ".png", Color.BLACK, 200), "a"});
                db.execSQL("INSERT INTO images VALUES (?, ?)", new Object[]{b, "b"});
            }
        }
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private <T> T started(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return type.cast(Robolectric.buildActivity((Class) type, intent).setup().visible().get());
    }

    private Bitmap saved(DoodleActivity doodle) throws Exception {
        doodle.findViewById(R.id.btnSave).performClick();
        File[] files = new File(App.getContext().getSavePath()).listFiles();
        assertEquals(1, files.length);
        byte[] jpeg = Files.readAllBytes(files[0].toPath());
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    private static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 255) - (actual >> shift & 255)) < 40);
        }
    }

    @Test
    public void listShowsTheTypeInThreeColumnsAndTapOpensDoodleOnThatPicture() throws Exception {
        ImageListActivity.starter.start(Robolectric.setupActivity(Activity.class), "风景", "b");
        ImageListActivity list = started(ImageListActivity.class);
        assertEquals("风景", ((QMUITopBarLayout) list.findViewById(R.id.topBar)).getTitleView().getText().toString());
        RecyclerView rv = list.findViewById(R.id.rv1);
        List<String> urls = new ArrayList<>();
        for (Images image : ((Tab2Adapter2) rv.getAdapter()).getData()) {
            urls.add(image.getUrl());
        }
        assertEquals(typeB, urls);
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        TestSupport.await(() -> rv.getChildCount() == 4 && ((ImageView) rv.getChildAt(3)).getDrawable() != null);
        View[] cells = {rv.getChildAt(0), rv.getChildAt(1), rv.getChildAt(2), rv.getChildAt(3)};
        assertEquals(cells[0].getTop(), cells[2].getTop());
        assertEquals(cells[1].getLeft() - cells[0].getRight(), cells[2].getLeft() - cells[1].getRight());
        assertEquals(cells[0].getLeft(), cells[3].getLeft());
        assertTrue(cells[3].getTop() > cells[0].getBottom());

        cells[1].performClick();
        DoodleActivity doodle = started(DoodleActivity.class);
        TestSupport.await(() -> ((ViewGroup) doodle.findViewById(R.id.doodleContainer)).getChildCount() == 1);
        assertNear(COLORS[1], saved(doodle).getPixel(20, 20));
    }

    private static void stroke(View view, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int x = 60; x < view.getWidth(); x += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, view.getWidth() - 10, y, 0));
    }

    @Test
    public void strokesEnableUndoAndRedoAndSaveDrawsThem() throws Exception {
        DoodleActivity.starter.start(Robolectric.setupActivity(Activity.class), "b", 2);
        DoodleActivity doodle = started(DoodleActivity.class);
        ViewGroup container = doodle.findViewById(R.id.doodleContainer);
        TestSupport.await(() -> container.getChildCount() == 1 && container.getChildAt(0).getWidth() > 0);
        View view = container.getChildAt(0);
        View undo = doodle.findViewById(R.id.btnUndo);
        View redo = doodle.findViewById(R.id.btnRedo);
        assertFalse(undo.isEnabled() || redo.isEnabled());
        // the picture is fitted across the view's width and centred: its three-quarter line
        float y = view.getHeight() / 2f + view.getWidth() / 4f;
        stroke(view, y);
        stroke(view, y);
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());
        undo.performClick();
        assertTrue("one stroke is left", undo.isEnabled() && redo.isEnabled());
        undo.performClick();
        assertFalse(undo.isEnabled());
        assertTrue(redo.isEnabled());
        redo.performClick();
        assertTrue("one stroke is left to redo", undo.isEnabled() && redo.isEnabled());
        redo.performClick();
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());

        Bitmap picture = saved(doodle);
        assertEquals(200, picture.getWidth());
        assertNear(COLORS[2], picture.getPixel(20, 20));
        assertNear(Color.RED, picture.getPixel(100, 150));
        assertNear(Color.BLUE, picture.getPixel(100, 130));
    }
}
