// Stand-in for the camera library's take-photo listener (not served).
package com.zero.magicshow.a.a;

import android.graphics.Bitmap;

public interface c {
    void a(Bitmap bitmap);
}
