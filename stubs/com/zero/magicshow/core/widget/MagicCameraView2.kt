// Stand-in for the camera library's preview (not served): a frame in the filter's colour, darker for the front camera.
package com.zero.magicshow.core.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.SurfaceView
import androidx.core.graphics.ColorUtils
import com.zero.magicshow.a.a.c
import com.zero.magicshow.a.b.b
import com.zero.magicshow.b.a.a
import com.zero.magicshow.core.filter.utils.MagicFilterType

class MagicCameraView2(context: Context) : SurfaceView(context) {
    private val engine = a(this)
    private var filter = MagicFilterType.NONE
    private var backCamera = true
    private var ratio = 0f
    private lateinit var takePhotoListener: c

    init {
        setWillNotDraw(false)
    }

    fun setRatio(ratio: Float) {
        this.ratio = ratio
        requestLayout()
    }

    fun setIsBackCamera(back: Boolean) {
        backCamera = back
        invalidate()
    }

    fun isBackCamera() = backCamera

    fun setFilter(type: MagicFilterType) {
        filter = type
        invalidate()
    }

    fun setTakePhotoListener(listener: c) {
        takePhotoListener = listener
    }

    fun getCameraEngine2() = engine

    /**
     * Hands the listener a bitmap of the flat preview frame at the view's size, where the
     * library's view hands over a photo taken by the camera.
     */
    fun p() = takePhotoListener.a(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { onDraw(Canvas(it)) })

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (ratio > 0) setMeasuredDimension(measuredWidth, (measuredWidth * ratio).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        val colour = context.getColor(b.c(filter))
        canvas.drawColor(if (backCamera) colour else ColorUtils.blendARGB(colour, Color.BLACK, 0.5f))
    }
}
