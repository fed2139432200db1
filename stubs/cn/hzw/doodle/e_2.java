// Stand-in for the doodle library's gesture and selection helper (not served).
package cn.hzw.doodle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.hzw.doodle.p.a;
import cn.hzw.doodle.p.f_2;

public class e_2 extends GestureDetector.SimpleOnGestureListener {
    private final DoodleView doodle;
    private final c callback;
    private f_2 selected;
    private Stroke stroke;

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
    public boolean onScroll(MotionEvent down, MotionEvent e, float dx, float dy) {
        if (stroke == null) {
            float[] start = doodle.toBitmap(down.getX(), down.getY());
            doodle.pending = stroke = new Stroke(doodle.getPen().color, doodle.getSize(), start[0], start[1]);
        }
        float[] p = doodle.toBitmap(e.getX(), e.getY());
        stroke.path.lineTo(p[0], p[1]);
        doodle.invalidate();
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        float[] p = doodle.toBitmap(e.getX(), e.getY());
        f_2 hit = null;
        for (Object item : doodle.items) {
            if (item instanceof f_2 && ((f_2) item).contains(p[0], p[1])) {
                hit = (f_2) item;
            }
        }
        r(hit);
        if (hit == null) {
            callback.b(doodle, p[0], p[1]);
        }
        return true;
    }

    void up() {
        if (stroke != null) {
            doodle.pending = null;
            doodle.h(stroke);
            stroke = null;
        }
    }

    public interface c {
        void a(a doodle, f_2 item, boolean selected);

        void b(a doodle, float x, float y);
    }

    static final class Stroke implements f_2 {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Stroke(int color, float size, float x, float y) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(color);
            paint.setStrokeWidth(size);
            path.moveTo(x, y);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public void setSize(float size) {
            paint.setStrokeWidth(size);
        }

        @Override
        public boolean contains(float x, float y) {
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            float half = paint.getStrokeWidth() / 2;
            bounds.inset(-half, -half);
            return bounds.contains(x, y);
        }
    }
}
