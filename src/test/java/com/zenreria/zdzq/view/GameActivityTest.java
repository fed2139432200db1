/*
 * Launches GameActivity with a picture made from Color.RED and checks its sliding puzzle: a tap
 * beside the blank swaps the tiles, solving raises the level, and the buttons keep the level
 * between 2 and 6.
 */
package com.zenreria.zdzq.view;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.widget.TextView;

import com.zenreria.zdzq.*;
import com.zenreria.zdzq.activty.GameActivity;

import org.junit.*;

public class GameActivityTest extends TestSupport {
    private GameActivity activity;
    private PuzzleLayout layout;

    @Before
    public void start() throws Exception {
        GameActivity.start(host(), picture(Color.RED));
        activity = started(GameActivity.class);
        layout = activity.findViewById(R.id.puzzleLayout);
        await(() -> layout.cells != null);
    }

    /**
     * Touches a cell's centre in a 3×3 grid: with width 300, cell 7 is hit at (150, 250).
     */
    private void tap(int cell) {
        int side = layout.getWidth() / 3;
        touch(layout, cell % 3 * side + side / 2f, cell / 3 * side + side / 2f, 0);
    }

    private void assertLevel(int n) {
        assertEquals("难度等级：" + n, ((TextView) activity.findViewById(R.id.tvLevel)).getText().toString());
        assertEquals(n * n, layout.cells.length);
    }

    @Test
    public void tapSlidesNeighbourIntoBlankAndSolvingRaisesLevel() {
        assertLevel(3);
        // Value 8 marks the blank, at index 6; index 2 is not beside it, so its tap changes
        // nothing.
        System.arraycopy(new int[]{0, 1, 2, 3, 4, 5, 8, 6, 7}, 0, layout.cells, 0, 9);
        tap(2);
        assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5, 8, 6, 7}, layout.cells);
        tap(7);
        assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5, 6, 8, 7}, layout.cells);
        assertLevel(3);
        tap(8);
        assertLevel(4);
    }

    @Test
    public void buttonsChangeLevelWithinBounds() {
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.btnReduceLevel).performClick();
        }
        assertLevel(2);
        // Five clicks from 2 would reach 7, so expecting 6 checks the upper bound.
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.btnAddLevel).performClick();
        }
        assertLevel(6);
    }
}
