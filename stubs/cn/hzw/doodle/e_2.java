// Stand-in for the doodle library's touch and selection helper (not served): a finger stroke becomes an item.
package cn.hzw.doodle;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.hzw.doodle.p.a;
import cn.hzw.doodle.p.f_2;

public class e_2 extends GestureDetector.SimpleOnGestureListener {
    private final DoodleView doodle;
    private final c callback;
    private f_2 selected;
    private Path stroke;

    public e_2(DoodleView doodle, c callback) {
        this.doodle = doodle;
        this.callback = callback;
    }

    public void r(f_2 item) {
        if (selected != null && selected != item) {
            callback.a(doodle, selected, false);
        }
        selected = item;
        if (item != null) {
            callback.a(doodle, item, true);
        }
    }

    public f_2 o() {
        return selected;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        stroke = null;
        return true;
    }

    /**
     * A drag only ever makes a freehand stroke here, while the library's listener also draws its
     * other shapes and moves a selected item.
     */
    @Override
    public boolean onScroll(MotionEvent down, MotionEvent e, float dx, float dy) {
        if (stroke == null) {
            Path path = stroke = new Path();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(doodle.getPen().color);
            paint.setStrokeWidth(doodle.getSize());
            float[] start = doodle.toBitmap(down);
            path.moveTo(start[0], start[1]);
            doodle.h(canvas -> canvas.drawPath(path, paint));
        }
        float[] p = doodle.toBitmap(e);
        stroke.lineTo(p[0], p[1]);
        doodle.invalidate();
        return true;
    }

    public interface c {
        void a(a doodle, f_2 item, boolean selected);

        void b(a doodle, float x, float y);
    }
}
