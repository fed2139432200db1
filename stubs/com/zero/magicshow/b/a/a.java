// Stand-in for the camera library's camera engine (not served): no real camera.
package com.zero.magicshow.b.a;

import com.zero.magicshow.core.widget.MagicCameraView2;

public class a {
    private final MagicCameraView2 view;

    public a(MagicCameraView2 view) {
        this.view = view;
    }

    public void l(int width, int height, float x, float y, f callback) {
        view.postDelayed(callback::a, 300);
    }

    public void x() {
        view.setIsBackCamera(!view.isBackCamera());
    }

    public interface f {
        void a();
    }
}
