/*
 * Shows a size-by-size grid of tiles and moves them by the sliding rule in the cells array it
 * shares with PuzzleController. A tap is mapped to a cell on finger up; if that cell is next to
 * the blank the two swap, the view redraws and the controller is told.
 */
package com.zenreria.zdzq.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the puzzle's tiles in a square and slides a tapped tile next to the blank into it. The
 * blank is the last tile, cells[i] is the tile shown in cell i.
 */
public class PuzzleLayout extends View {
    private final Rect dst = new Rect();
    private PuzzleController controller;
    private Bitmap[] tiles;
    /**
     * Package-private and built by the controller; touches change it in place.
     */
    int[] cells;
    private int size;

    public PuzzleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setController(PuzzleController controller) {
        this.controller = controller;
    }

    void setTiles(Bitmap[] tiles, int[] cells, int size) {
        this.tiles = tiles;
        this.cells = cells;
        this.size = size;
        invalidate();
    }

    /**
     * Returns false before any tiles are set.
     */
    boolean isSolved() {
        return cells != null && isSolved(cells);
    }

    static boolean isSolved(int[] cells) {
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] != i) {
                return false;
            }
        }
        return true;
    }

    /**
     * Moves the tile of cell into the blank when the two are side by side.
     */
    static boolean slide(int[] cells, int size, int cell) {
        // Finds the blank as the cell holding the last tile index, so that index must be present.
        int blank = 0;
        while (cells[blank] != cells.length - 1) {
            blank++;
        }
        int rowDistance = Math.abs(cell / size - blank / size);
        int columnDistance = Math.abs(cell % size - blank % size);
        // Example at size 3 with the blank in cell 8: cell 5 (row 1, column 2) is one step away
        // and moves. Cell 4 is two steps away and the blank itself is zero steps away, so both
        // return false.
        if (rowDistance + columnDistance != 1) {
            return false;
        }
        cells[blank] = cells[cell];
        cells[cell] = cells.length - 1;
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = MeasureSpec.getSize(widthMeasureSpec);
        // Makes the view square, using the width reduced to the height when the height is bounded.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            side = Math.min(side, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cells == null) {
            return;
        }
        int tileSide = getWidth() / size;
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] == cells.length - 1) {
                continue;
            }
            int left = i % size * tileSide;
            int top = i / size * tileSide;
            // A one-pixel inset on each side leaves a two-pixel gap between tiles, and the null
            // source rectangle scales the whole tile into it.
            dst.set(left + 1, top + 1, left + tileSide - 1, top + tileSide - 1);
            canvas.drawBitmap(tiles[cells[i]], null, dst, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before tiles are set, touches are not consumed.
        if (cells == null || getWidth() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The minimum keeps a touch at the exact right or bottom edge in the last column or
            // row.
            int column = Math.min(size - 1, (int) (event.getX() * size / getWidth()));
            int row = Math.min(size - 1, (int) (event.getY() * size / getHeight()));
            if (slide(cells, size, row * size + column)) {
                invalidate();
                controller.onTileMoved();
            }
        }
        return true;
    }
}
