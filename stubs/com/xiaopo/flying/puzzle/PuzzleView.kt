// Stands in for the collage library's collage view (not served).
package com.xiaopo.flying.puzzle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.properties.Delegates

open class PuzzleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    class Piece(var bitmap: Bitmap) {
        val matrix = Matrix()
    }

    private val pieces = ArrayList<Piece>()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.TRANSPARENT }
    private val handlingPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
        color = 0xFFFFEC44.toInt()
    }
    var puzzleLayout: PuzzleLayout? by redraw(null)
    var handlingPiece: Piece? by redraw(null)
        private set
    var lineSize by redraw(4)
    var needDrawLine by redraw(false)
    var needDrawOuterLine by redraw(false)
    var pieceRadian by redraw(0f)
    var touchEnable = true

    private fun <T> redraw(initial: T) = Delegates.observable(initial) { _, _, _ -> invalidate() }

    override fun onDraw(canvas: Canvas) {
        val inner = if (needDrawLine) lineSize / 2f else 0f
        val outer = if (needDrawOuterLine) lineSize.toFloat() else 0f
        puzzleLayout?.areas?.forEachIndexed { i, area ->
            val bounds = RectF(area.left * width, area.top * height, area.right * width, area.bottom * height)
            val rect = RectF(bounds.left + if (area.left == 0f) outer else inner, bounds.top + if (area.top == 0f) outer else inner,
                bounds.right - if (area.right == 1f) outer else inner, bounds.bottom - if (area.bottom == 1f) outer else inner)
            val piecePath = Path().apply { addRoundRect(rect, pieceRadian, pieceRadian, Path.Direction.CW) }
            canvas.drawPath(Path().apply {
                addRect(bounds, Path.Direction.CW)
                addPath(piecePath)
                fillType = Path.FillType.EVEN_ODD
            }, linePaint)
            val piece = pieces.getOrNull(i) ?: return@forEachIndexed
            canvas.save()
            canvas.clipPath(piecePath)
            canvas.drawBitmap(piece.bitmap, fit(piece, rect), null)
            canvas.restore()
            if (piece == handlingPiece) canvas.drawPath(piecePath, handlingPaint)
        }
    }

    private fun fit(piece: Piece, rect: RectF) = Matrix().apply {
        setTranslate(-piece.bitmap.width / 2f, -piece.bitmap.height / 2f)
        postConcat(piece.matrix)
        val mapped = RectF(0f, 0f, piece.bitmap.width.toFloat(), piece.bitmap.height.toFloat()).also { mapRect(it) }
        val scale = maxOf(rect.width() / mapped.width(), rect.height() / mapped.height())
        postScale(scale, scale)
        postTranslate(rect.centerX(), rect.centerY())
    }

    /**
     * Only a lift picks the piece under the finger here; the collage library's view also drags and
     * zooms pieces and moves lines, which this stub skips.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (touchEnable && event.action == MotionEvent.ACTION_UP) {
            handlingPiece = pieces.getOrNull(puzzleLayout!!.areas.indexOfFirst { it.contains(event.x / width, event.y / height) })
        }
        return touchEnable
    }

    fun addPieces(bitmaps: List<Bitmap>) {
        bitmaps.mapTo(pieces) { Piece(it) }
        invalidate()
    }

    fun clearHandling() {
        handlingPiece = null
    }

    /**
     * The path argument is ignored in this stub, whereas the library keeps it on the replaced
     * piece.
     */
    fun replace(bitmap: Bitmap, path: String) {
        handlingPiece?.matrix?.reset()
        handlingPiece?.bitmap = bitmap
        invalidate()
    }

    fun rotate(degrees: Float) = transform(degrees, 1f, 1f)

    fun flipHorizontally() = transform(0f, -1f, 1f)

    fun flipVertically() = transform(0f, 1f, -1f)

    private fun transform(degrees: Float, scaleX: Float, scaleY: Float) {
        handlingPiece?.matrix?.apply {
            postRotate(degrees)
            postScale(scaleX, scaleY)
        }
        invalidate()
    }

    fun setLineColor(color: Int) {
        linePaint.color = color
        invalidate()
    }
}
