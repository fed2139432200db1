// Stands in for the collage library's layouts, their factory and lists (not served).
package com.xiaopo.flying.puzzle

import android.graphics.RectF
import kotlin.math.ceil
import kotlin.math.sqrt

class PuzzleLayout {
    internal val areas = ArrayList<RectF>()

    val areaCount get() = areas.size
}

object PuzzleUtils {
    /**
     * Unlike the collage library, which picks a layout family from type, this stub ignores type.
     */
    @JvmStatic
    fun getPuzzleLayout(type: Int, pieceSize: Int, themeId: Int) = PuzzleLayout().apply {
        val theme = Math.floorMod(themeId, 3)
        val columns = maxOf(1, if (theme == 0) pieceSize else if (theme == 1) 1 else ceil(sqrt(pieceSize.toDouble())).toInt())
        val rows = (pieceSize + columns - 1) / columns
        for (i in 0 until pieceSize) {
            val row = i / columns
            val column = i % columns
            val inRow = if (row == rows - 1) pieceSize - row * columns else columns
            areas.add(RectF(column / inRow.toFloat(), row / rows.toFloat(), (column + 1) / inRow.toFloat(), (row + 1) / rows.toFloat()))
        }
    }
}

object g_2 {
    private fun layouts(pieceSize: Int, themes: Int) = List(themes) { PuzzleUtils.getPuzzleLayout(0, pieceSize, it) }

    @JvmStatic
    fun a() = layouts(2, 2)

    @JvmStatic
    fun b() = layouts(3, 3)

    @JvmStatic
    fun c() = layouts(4, 3)
}
