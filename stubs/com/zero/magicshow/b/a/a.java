// Stand-in for the camera library's camera engine (not served): no real camera, it drives MagicCameraView2's frame.
package com.zero.magicshow.b.a;

import com.zero.magicshow.core.widget.MagicCameraView2;

public class a {
    private static final long FOCUS_MILLIS = 300;
    private final MagicCameraView2 view;

    public a(MagicCameraView2 view) {
        this.view = view;
    }

    /**
     * Focuses on (x, y) of a width x height area; the callback hears when focusing is done.
     */
    public void l(int width, int height, float x, float y, f callback) {
        view.postDelayed(callback::a, FOCUS_MILLIS);
    }

    /**
     * Switches between the back and the front camera.
     */
    public void x() {
        view.setIsBackCamera(!view.isBackCamera());
    }

    public interface f {
        void a();
    }
}
