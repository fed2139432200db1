// Stand-in for the doodle library's save listener (not served).
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.p.a;

public interface o {
    void a(a doodle, Bitmap bitmap);
}
