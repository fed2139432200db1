// Stand-in for the camera library's focus mark (not served): a square around the tapped point.
package com.zero.magicshow.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

class CameraFocusView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.WHITE
    }
    private val point = PointF()

    fun r(x: Float, y: Float) {
        point.set(x, y)
        visibility = VISIBLE
        invalidate()
    }

    fun o() {
        visibility = INVISIBLE
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(point.x - 40, point.y - 40, point.x + 40, point.y + 40, paint)
    }
}
