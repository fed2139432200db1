/*
 * Tests the collage editor. `start` launches JigsawActivity for result through LAUNCHER from a
 * host with two red test pictures, then waits until a piece shows red. `pixel` samples the puzzle
 * at fractions of its size, `touch` taps a view at a horizontal fraction, and `save` clicks save
 * and returns the intent that saving started. One test walks through the piece tools, the bar, the
 * background colour and the save flow. The other covers the tools with no piece selected, the bar
 * toggle and a cancelled save.
 */
package com.zenreria.zdzq.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.graphics.Color.*;

import android.app.*;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.xiaopo.flying.puzzle.SquarePuzzleView;
import com.zenreria.pickmedialib.PickerMediaItem;
import com.zenreria.zdzq.*;

import org.junit.*;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

public class JigsawActivityTest extends TestSupport {
    private JigsawActivity activity;
    private SquarePuzzleView puzzle;
    private View bar;

    @Before
    public void start() throws Exception {
        Activity caller = host();
        JigsawActivity.LAUNCHER.start(caller, 0, 2, 0, items(RED, 2));
        // The editor is started for result, so its intent comes from the host's for-result queue.
        activity = start(JigsawActivity.class, shadowOf(caller).getNextStartedActivityForResult().intent);
        puzzle = activity.findViewById(R.id.puzzle_view);
        bar = activity.findViewById(R.id.degree_seek_bar);
        // Polls until the pictures have loaded into the pieces.
        await(() -> pixel(0.625f, 0.25f) == RED);
    }

    private ArrayList<PickerMediaItem> items(int color, int count) throws Exception {
        ArrayList<PickerMediaItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(new PickerMediaItem(picture(color), ""));
        }
        return items;
    }

    private int pixel(float x, float y) {
        // Fractions are scaled by the puzzle size and truncated: 0.25 of a 1000-pixel height is
        // row 250.
        return draw(puzzle).getPixel((int) (x * puzzle.getWidth()), (int) (y * puzzle.getHeight()));
    }

    private void touch(View view, float x) {
        // Taps at the vertical middle, at the horizontal fraction given.
        touch(view, x * view.getWidth(), view.getHeight() / 2f, 0);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private Intent save() throws Exception {
        click(R.id.iv_save);
        // Saving completes asynchronously, so the test polls until a for-result start is recorded
        // before consuming it.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void editsPiecesAndSaves() throws Exception {
        // Tapping a quarter of the way across selects the left piece.
        touch(puzzle, 0.25f);
        click(R.id.qtv_puzzle2);
        // Each tool button changes what the selected piece shows at the sampled point: BLUE, then
        // RED again, then RED lower down.
        assertEquals(BLUE, pixel(0.125f, 0.25f));
        click(R.id.qtv_puzzle3);
        assertEquals(RED, pixel(0.125f, 0.25f));
        click(R.id.qtv_puzzle4);
        assertEquals(RED, pixel(0.125f, 0.75f));

        click(R.id.qtv_puzzle1);
        // Answers the picker request with result code 1000 and one green picture in the extra
        // "PickerMediaOptions". The selected piece then shows green.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 1000, new Intent().putParcelableArrayListExtra("PickerMediaOptions", items(GREEN, 1)));
        await(() -> pixel(0.125f, 0.25f) == GREEN);

        click(R.id.qtv_puzzle5);
        // Tapping the bar's right end sets it to its maximum, after which the centre of the top
        // half reads CYAN.
        touch(bar, 1);
        assertEquals(CYAN, pixel(0.5f, 0.25f));
        click(R.id.qtv_puzzle6);
        touch(bar, 1);
        // With the sixth tool the bar at its maximum sets the piece radian to 100.
        assertEquals(100f, puzzle.getPieceRadian(), 0);

        click(R.id.qtv_puzzle7);
        View colors = activity.findViewById(R.id.color_picker_view);
        await(() -> colors.getWidth() > 0);
        // The colour picker's left edge gives a RED background, and the right end of color_list
        // gives WHITE.
        touch(colors, 0);
        assertEquals(RED, ((ColorDrawable) puzzle.getBackground()).getColor());
        touch(activity.findViewById(R.id.color_list), 1);
        assertEquals(WHITE, ((ColorDrawable) puzzle.getBackground()).getColor());

        Intent save = save();
        PsSaveActivity saver = start(PsSaveActivity.class, save);
        saver.findViewById(R.id.btn_save).performClick();
        // One file in the save path and RESULT_OK from the save screen. Passing that result back
        // to the editor makes it finish.
        assertEquals(1, new File(App.getContext().getSavePath()).list().length);
        assertEquals(Activity.RESULT_OK, shadowOf(saver).getResultCode());
        shadowOf(activity).receiveResult(save, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tipsBarToggleAndCancelledSave() throws Exception {
        // With no piece selected, each of the first four tools shows a toast beginning "请先选中" and
        // starts nothing.
        for (int id : new int[]{R.id.qtv_puzzle1, R.id.qtv_puzzle2, R.id.qtv_puzzle3, R.id.qtv_puzzle4}) {
            click(id);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请先选中"));
        }
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        click(R.id.qtv_puzzle5);
        // A second click on the fifth tool hides the bar again.
        click(R.id.qtv_puzzle5);
        assertEquals(View.INVISIBLE, bar.getVisibility());
        // A cancelled save leaves the editor open.
        shadowOf(activity).receiveResult(save(), Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
    }
}
