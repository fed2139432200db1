// Stands in for the collage library's lists of layouts (not served), under the name the callers use.
package com.xiaopo.flying.puzzle;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    public static List<PuzzleLayout> a() {
        return layouts(2, 2);
    }

    public static List<PuzzleLayout> b() {
        return layouts(3, 3);
    }

    public static List<PuzzleLayout> c() {
        return layouts(4, 3);
    }

    private static List<PuzzleLayout> layouts(int pieceSize, int themes) {
        List<PuzzleLayout> list = new ArrayList<>();
        for (int theme = 0; theme < themes; theme++) {
            list.add(PuzzleUtils.getPuzzleLayout(0, pieceSize, theme));
        }
        return list;
    }
}
