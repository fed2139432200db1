package com.zenreria.zdzq.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.graphics.Color.*;

import android.app.*;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.xiaopo.flying.puzzle.SquarePuzzleView;
import com.zenreria.pickmedialib.PickerMediaItem;
import com.zenreria.zdzq.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class JigsawActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private JigsawActivity activity;
    private SquarePuzzleView puzzle;
    private View bar;

    /** Two red pictures side by side; pixel() takes fractions of the side. */
    @Before
    public void start() throws Exception {
        Activity caller = Robolectric.setupActivity(Activity.class);
        JigsawActivity.LAUNCHER.start(caller, 0, 2, 0, items(RED, "a", "b"));
        activity = Robolectric.buildActivity(JigsawActivity.class, shadowOf(caller).getNextStartedActivityForResult().intent).setup().visible().get();
        puzzle = activity.findViewById(R.id.puzzle_view);
        bar = activity.findViewById(R.id.degree_seek_bar);
        TestSupport.await(() -> pixel(0.625f, 0.25f) == RED);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    private ArrayList<PickerMediaItem> items(int color, String... names) throws Exception {
        ArrayList<PickerMediaItem> items = new ArrayList<>();
        for (String name : names) {
            items.add(new PickerMediaItem(TestSupport.picture(folder.getRoot(), name, color, 120), ""));
        }
        return items;
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private int pixel(float x, float y) {
        Bitmap bitmap = Bitmap.createBitmap(puzzle.getWidth(), puzzle.getHeight(), Bitmap.Config.ARGB_8888);
        puzzle.draw(new Canvas(bitmap));
        return bitmap.getPixel((int) (x * bitmap.getWidth()), (int) (y * bitmap.getHeight()));
    }

    private void touch(View view, float x) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * view.getWidth(), view.getHeight() / 2f, 0));
        }
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private Intent save() throws Exception {
        click(R.id.iv_save);
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void editsPiecesAndSaves() throws Exception {
        touch(puzzle, 0.25f);
        click(R.id.qtv_puzzle2);
        assertEquals(BLUE, pixel(0.125f, 0.25f));
        click(R.id.qtv_puzzle3);
        assertEquals(RED, pixel(0.125f, 0.25f));
        click(R.id.qtv_puzzle4);
        assertEquals(RED, pixel(0.125f, 0.75f));

        click(R.id.qtv_puzzle1);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 1000, new Intent().putParcelableArrayListExtra("PickerMediaOptions", items(GREEN, "g")));
        TestSupport.await(() -> pixel(0.125f, 0.25f) == GREEN);

        click(R.id.qtv_puzzle5);
        touch(bar, 1);
        assertEquals(CYAN, pixel(0.5f, 0.25f));
        click(R.id.qtv_puzzle6);
        touch(bar, 1);
        assertEquals(100f, puzzle.getPieceRadian(), 0);

        click(R.id.qtv_puzzle7);
        View colors = activity.findViewById(R.id.color_picker_view);
        TestSupport.await(() -> colors.getWidth() > 0);
        touch(colors, 0);
        assertEquals(RED, ((ColorDrawable) puzzle.getBackground()).getColor());
        touch(activity.findViewById(R.id.color_list), 1);
        assertEquals(WHITE, ((ColorDrawable) puzzle.getBackground()).getColor());

        Intent save = save();
        PsSaveActivity saver = Robolectric.buildActivity(PsSaveActivity.class, save).setup().get();
        saver.findViewById(R.id.btn_save).performClick();
        assertEquals(1, new File(App.getContext().getSavePath()).list().length);
        assertEquals(Activity.RESULT_OK, shadowOf(saver).getResultCode());
        shadowOf(activity).receiveResult(save, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tipsBarToggleAndCancelledSave() throws Exception {
        for (int id : new int[]{R.id.qtv_puzzle1, R.id.qtv_puzzle2, R.id.qtv_puzzle3, R.id.qtv_puzzle4}) {
            click(id);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请先选中"));
        }
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        click(R.id.qtv_puzzle5);
        touch(bar, 1);
        touch(bar, 0);
        assertEquals(RED, pixel(0.5f, 0.25f));
        click(R.id.qtv_puzzle5);
        assertEquals(View.INVISIBLE, bar.getVisibility());
        shadowOf(activity).receiveResult(save(), Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
    }
}
