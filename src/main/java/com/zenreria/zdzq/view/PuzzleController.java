/*
 * Builds the tile set and shuffled order for a PuzzleLayout and tracks the level, which ranges
 * from 2 to 6 and starts at 3. The constructor registers the controller with the layout, setBitmap
 * starts a game, and each level change starts another. The layout then moves tiles in the shared
 * cells array and calls onTileMoved, which reports a solved board to the listener.
 */
package com.zenreria.zdzq.view;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Random;

/**
 * Runs a sliding-picture puzzle on a PuzzleLayout: cuts the picture into level x level tiles,
 * shuffles them and raises the level when the puzzle is solved.
 */
public class PuzzleController {
    static final int MIN_LEVEL = 2;
    static final int MAX_LEVEL = 6;

    private final PuzzleLayout puzzleLayout;
    private final Random random = new Random();
    private int level = 3;
    private String mode;
    private Bitmap bitmap;
    private LevelListener levelListener;

    public PuzzleController(Context context, PuzzleLayout puzzleLayout) {
        this.puzzleLayout = puzzleLayout;
        puzzleLayout.setController(this);
    }

    public int getLevel() {
        return level;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        newGame();
    }

    public void setLevelListener(LevelListener levelListener) {
        this.levelListener = levelListener;
    }

    public void increaseLevel() {
        changeLevel(level + 1);
    }

    public void decreaseLevel() {
        changeLevel(level - 1);
    }

    private void changeLevel(int newLevel) {
        // Out-of-range requests are ignored, and the listener is not told.
        if (newLevel < MIN_LEVEL || newLevel > MAX_LEVEL) {
            return;
        }
        level = newLevel;
        newGame();
        if (levelListener != null) {
            levelListener.showLevel(level);
        }
    }

    void onTileMoved() {
        // Reports the current level as solved; the level is not raised here.
        if (puzzleLayout.isSolved() && levelListener != null) {
            levelListener.onLevelChanged(level);
        }
    }

    private void newGame() {
        if (bitmap == null) {
            return;
        }
        // Integer division drops leftover pixels: a 1000-pixel-wide picture at level 3 gives
        // 333-pixel tiles and loses its last pixel column.
        int tileWidth = bitmap.getWidth() / level;
        int tileHeight = bitmap.getHeight() / level;
        Bitmap[] tiles = new Bitmap[level * level];
        int[] cells = new int[level * level];
        for (int i = 0; i < tiles.length; i++) {
            tiles[i] = Bitmap.createBitmap(bitmap, i % level * tileWidth, i / level * tileHeight, tileWidth, tileHeight);
            cells[i] = i;
        }
        // Random slides from the solved order keep the puzzle solvable.
        do {
            // At level 3 this is 450 slide attempts, and attempts on cells not next to the blank
            // change nothing.
            for (int n = 0; n < tiles.length * 50; n++) {
                PuzzleLayout.slide(cells, level, random.nextInt(cells.length));
            }
        } while (PuzzleLayout.isSolved(cells));
        // The last tile, index level*level-1, is the blank, which the layout leaves undrawn.
        puzzleLayout.setTiles(tiles, cells, level);
    }

    public interface LevelListener {
        void showLevel(int level);

        void onLevelChanged(int level);
    }
}
