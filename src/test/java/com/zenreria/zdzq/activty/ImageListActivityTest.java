package com.zenreria.zdzq.activty;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.*;
import android.os.SystemClock;
import android.view.*;
import android.widget.ImageView;

import androidx.recyclerview.widget.*;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenreria.zdzq.*;
import com.zenreria.zdzq.adapter.Tab2Adapter2;
import com.zenreria.zdzq.entity.Images;

import org.junit.*;

import java.util.*;

public class ImageListActivityTest extends TestSupport {
    private static final int[] COLORS = {Color.GREEN, Color.YELLOW, Color.CYAN, Color.MAGENTA};
    private final List<String> typeB = new ArrayList<>();

    @Before
    public void rows() throws Exception {
        try (SQLiteDatabase db = app.openOrCreateDatabase("litepal.db", 0, null)) {
            db.execSQL("CREATE TABLE images (url, type)");
            for (int i = 0; i < 4; i++) {
                typeB.add(picture("b" + i + ".png", COLORS[i], 200));
                db.execSQL("INSERT INTO images VALUES (?, ?)", new Object[]{picture("a" + i + ".png", Color.BLACK, 200), "a"});
                db.execSQL("INSERT INTO images VALUES (?, ?)", new Object[]{typeB.get(i), "b"});
            }
        }
    }

    private Bitmap saved(DoodleActivity doodle) throws Exception {
        doodle.findViewById(R.id.btnSave).performClick();
        return saved(App.getContext().getSavePath());
    }

    @Test
    public void listShowsTheTypeInThreeColumnsAndTapOpensDoodleOnThatPicture() throws Exception {
        ImageListActivity.starter.start(host(), "风景", "b");
        ImageListActivity list = started(ImageListActivity.class);
        assertEquals("风景", ((QMUITopBarLayout) list.findViewById(R.id.topBar)).getTitleView().getText().toString());
        RecyclerView rv = list.findViewById(R.id.rv1);
        List<String> urls = new ArrayList<>();
        for (Images image : ((Tab2Adapter2) rv.getAdapter()).getData()) {
            urls.add(image.getUrl());
        }
        assertEquals(typeB, urls);
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        await(() -> rv.getChildCount() == 4 && ((ImageView) rv.getChildAt(3)).getDrawable() != null);
        View[] cells = {rv.getChildAt(0), rv.getChildAt(1), rv.getChildAt(2)};
        assertEquals(cells[1].getLeft() - cells[0].getRight(), cells[2].getLeft() - cells[1].getRight());

        cells[1].performClick();
        DoodleActivity doodle = started(DoodleActivity.class);
        await(() -> ((ViewGroup) doodle.findViewById(R.id.doodleContainer)).getChildCount() == 1);
        assertNear(COLORS[1], saved(doodle).getPixel(20, 20), 40);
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
        DoodleActivity.starter.start(host(), "b", 2);
        DoodleActivity doodle = started(DoodleActivity.class);
        ViewGroup container = doodle.findViewById(R.id.doodleContainer);
        await(() -> container.getChildCount() == 1 && container.getChildAt(0).getWidth() > 0);
        View view = container.getChildAt(0), undo = doodle.findViewById(R.id.btnUndo), redo = doodle.findViewById(R.id.btnRedo);
        assertFalse(undo.isEnabled() || redo.isEnabled());
        float y = view.getHeight() / 2f + view.getWidth() / 4f;
        stroke(view, y);
        stroke(view, y);
        undo.performClick();
        assertTrue("one stroke is left", undo.isEnabled() && redo.isEnabled());
        undo.performClick();
        assertFalse(undo.isEnabled());
        redo.performClick();
        redo.performClick();
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());

        Bitmap picture = saved(doodle);
        assertEquals(200, picture.getWidth());
        assertNear(COLORS[2], picture.getPixel(20, 20), 40);
        assertNear(Color.RED, picture.getPixel(100, 150), 40);
    }
}
