// Stands in for the collage library's layout (not served): areas as rectangles of the unit square.
package com.xiaopo.flying.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class PuzzleLayout {
    final List<RectF> areas = new ArrayList<>();

    public int getAreaCount() {
        return areas.size();
    }
}
