package com.zenreria.zdzq.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenreria.zdzq.R;
import com.zenreria.zdzq.TestSupport;
import com.zenreria.zdzq.activty.GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private GameActivity activity;
    private PuzzleLayout layout;
    private TextView level;

    @Before
    public void start() throws Exception {
        String path = TestSupport.picture(folder.getRoot(), "p.png", Color.RED, 120);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("path", path);
        activity = Robolectric.buildActivity(GameActivity.class, intent).setup().visible().get();
        layout = activity.findViewById(R.id.puzzleLayout);
        level = activity.findViewById(R.id.tvLevel);
        TestSupport.await(() -> layout.cells != null);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private void tap(int cell) {
        int side = layout.getWidth() / 3;
        float x = cell % 3 * side + side / 2f;
        float y = cell / 3 * side + side / 2f;
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tapSlidesNeighbourIntoBlankAndSolvingRaisesLevel() {
        assertEquals("难度等级：3", level.getText().toString());
        assertEquals(9, layout.cells.length);
        System.arraycopy(new int[]{0, 1, 2, 3, 4, 5, 8, 6, 7}, 0, layout.cells, 0, 9);
        tap(2);
        assertArrayEquals("a tile away from the blank stays", new int[]{0, 1, 2, 3, 4, 5, 8, 6, 7}, layout.cells);
        tap(7);
        assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5, 6, 8, 7}, layout.cells);
        assertEquals("难度等级：3", level.getText().toString());
        tap(8);
        assertEquals("难度等级：4", level.getText().toString());
        assertEquals("the next level is cut and shuffled", 16, layout.cells.length);
    }

    @Test
    public void buttonsChangeLevelWithinBounds() {
        activity.findViewById(R.id.btnReduceLevel).performClick();
        activity.findViewById(R.id.btnReduceLevel).performClick();
        assertEquals("难度等级：2", level.getText().toString());
        assertEquals(4, layout.cells.length);
        for (int i = 0; i < 5; i++) {
            activity.findViewById(R.id.btnAddLevel).performClick();
        }
        assertEquals("难度等级：6", level.getText().toString());
        assertEquals(36, layout.cells.length);
    }
}
