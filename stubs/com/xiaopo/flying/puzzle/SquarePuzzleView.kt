// Stands in for the collage library's square collage view (not served).
package com.xiaopo.flying.puzzle

import android.content.Context
import android.util.AttributeSet

class SquarePuzzleView(context: Context, attrs: AttributeSet?) : PuzzleView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val side = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) width else minOf(width, MeasureSpec.getSize(heightMeasureSpec))
        setMeasuredDimension(side, side)
    }
}
