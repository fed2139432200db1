// Stand-in for the doodle library's item type (not served): something drawn on the picture.
package cn.hzw.doodle.p;

import android.graphics.Canvas;

public interface c {
    /**
     * Draws the item in the picture's coordinates.
     */
    void draw(Canvas canvas);
}
