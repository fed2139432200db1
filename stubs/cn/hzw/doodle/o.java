// Stand-in for the doodle library's listener (not served): given the picture with its items when the doodle is saved.
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.p.a;

public interface o {
    void a(a doodle, Bitmap bitmap);
}
