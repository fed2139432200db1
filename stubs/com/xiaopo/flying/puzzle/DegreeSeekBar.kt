// Stands in for the collage library's degree bar (not served).
package com.xiaopo.flying.puzzle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class DegreeSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    interface ScrollingListener {
        fun onScrollStart()

        fun onScroll(degrees: Int)

        fun onScrollEnd()
    }

    private val knob = 8 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = knob / 4
        textSize = knob * 1.5f
        textAlign = Paint.Align.CENTER
    }
    private var range = 0..100
    private var currentDegrees = 0
    var scrollingListener: ScrollingListener? = null

    fun setDegreeRange(min: Int, max: Int) {
        range = min..max
        invalidate()
    }

    fun setCurrentDegrees(degrees: Int) {
        currentDegrees = degrees
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val y = height * 0.65f
        val x = knob + ((currentDegrees - range.first) / (range.last - range.first).toFloat()).coerceIn(0f, 1f) * (width - 2 * knob)
        canvas.drawLine(knob, y, width - knob, y, paint)
        canvas.drawCircle(x, y, knob, paint)
        canvas.drawText("$currentDegrees", x, y - knob * 1.5f, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = scrollingListener ?: return false
        if (event.action == MotionEvent.ACTION_DOWN) listener.onScrollStart()
        setCurrentDegrees(range.first + Math.round(((event.x - knob) / (width - 2 * knob)).coerceIn(0f, 1f) * (range.last - range.first)))
        listener.onScroll(currentDegrees)
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) listener.onScrollEnd()
        return true
    }
}
