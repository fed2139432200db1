// Stand-in for the camera library's camera engine (not served): no real camera.
package com.zero.magicshow.b.a

import com.zero.magicshow.core.widget.MagicCameraView2

class a(private val view: MagicCameraView2) {
    interface f {
        fun a()
    }

    fun l(width: Int, height: Int, x: Float, y: Float, callback: f) = view.postDelayed(callback::a, 300)

    fun x() = view.setIsBackCamera(!view.isBackCamera())
}
