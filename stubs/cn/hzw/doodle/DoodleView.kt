// Stand-in for the doodle library's view (not served): a picture with its items, undo and redo.
package cn.hzw.doodle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.View
import cn.hzw.doodle.p.a
import cn.hzw.doodle.p.c

open class DoodleView(context: Context, private val bitmap: Bitmap, private val listener: o) : View(context), a {
    private val items = ArrayList<c>()
    private val redoItems = ArrayList<c>()
    private val toView = Matrix()
    private val inverse = Matrix()
    private var detector: n? = null
    open var pen = cn.hzw.doodle.p.e_2(Color.RED)
    open var size = maxOf(bitmap.width, bitmap.height) / 40f
    val itemCount get() = items.size
    val redoItemCount get() = redoItems.size

    /**
     * Fits the whole picture into the view and centres it, but never zooms, pans or rotates it,
     * all of which the library's view lets the user do.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val scale = minOf(w.toFloat() / bitmap.width, h.toFloat() / bitmap.height)
        toView.setScale(scale, scale)
        toView.postTranslate((w - bitmap.width * scale) / 2, (h - bitmap.height * scale) / 2)
        toView.invert(inverse)
    }

    fun toBitmap(event: MotionEvent) = floatArrayOf(event.x, event.y).also { inverse.mapPoints(it) }

    override fun onDraw(canvas: Canvas) {
        canvas.concat(toView)
        canvas.clipRect(0, 0, bitmap.width, bitmap.height)
        drawPicture(canvas)
    }

    private fun drawPicture(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        items.forEach { it.draw(canvas) }
    }

    override fun onTouchEvent(event: MotionEvent) = detector?.onTouchEvent(event) == true

    fun save() = listener.a(this, Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888).also { drawPicture(Canvas(it)) })

    open fun h(item: c) {
        items.add(item)
        redoItems.clear()
        invalidate()
    }

    open fun d() = shift(1, items, redoItems)

    open fun a(step: Int) = shift(step, redoItems, items)

    private fun shift(step: Int, from: ArrayList<c>, to: ArrayList<c>): Boolean {
        val moved = from.isNotEmpty()
        repeat(minOf(step, from.size)) { to.add(from.removeAt(from.lastIndex)) }
        invalidate()
        return moved
    }

    open fun e(item: c) {
        items.remove(item)
        invalidate()
    }

    open fun b(item: c) = move(item, 0)

    open fun f(item: c) = move(item, items.size - 1)

    private fun move(item: c, index: Int) {
        if (items.remove(item)) items.add(index, item)
        invalidate()
    }

    open fun clear() {
        items.clear()
        redoItems.clear()
        invalidate()
    }

    fun setDefaultTouchDetector(detector: n) {
        this.detector = detector
    }
}
