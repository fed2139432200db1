// Stands in for the collage library's square collage view (not served).
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.util.AttributeSet;

public class SquarePuzzleView extends PuzzleView {
    public SquarePuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int side = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width
                : MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? height : Math.min(width, height);
        setMeasuredDimension(side, side);
    }
}
