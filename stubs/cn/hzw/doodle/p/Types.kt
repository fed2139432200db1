// Stand-in for the doodle library's doodle, item, pen and selectable item types (not served).
package cn.hzw.doodle.p

import android.graphics.Canvas

interface a

interface c {
    fun draw(canvas: Canvas)
}

class e_2(@JvmField val color: Int)

interface f_2 : c {
    fun setSize(size: Float)
}
