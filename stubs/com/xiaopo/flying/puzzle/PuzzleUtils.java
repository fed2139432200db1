// Stands in for the collage library's layout factory (not served).
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

public class PuzzleUtils {
    /**
     * A layout of pieceSize areas; themeId picks columns, rows or a grid whose last row stretches.
     * There is one kind of layout here, so type is not read.
     */
    public static PuzzleLayout getPuzzleLayout(int type, int pieceSize, int themeId) {
        PuzzleLayout layout = new PuzzleLayout();
        int theme = Math.floorMod(themeId, 3);
        int columns = Math.max(1, theme == 0 ? pieceSize : theme == 1 ? 1 : (int) Math.ceil(Math.sqrt(pieceSize)));
        int rows = (pieceSize + columns - 1) / columns;
        for (int i = 0; i < pieceSize; i++) {
            int row = i / columns;
            int column = i % columns;
            int inRow = row == rows - 1 ? pieceSize - row * columns : columns;
            layout.areas.add(new RectF((float) column / inRow, (float) row / rows,
                    (float) (column + 1) / inRow, (float) (row + 1) / rows));
        }
        return layout;
    }
}
