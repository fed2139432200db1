// Stand-in for the doodle library's view (not served): a picture with its items, undo and redo.
package cn.hzw.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.hzw.doodle.p.a;
import cn.hzw.doodle.p.c;

public class DoodleView extends View implements a {
    private final Bitmap bitmap;
    private final o listener;
    final List<c> items = new ArrayList<>();
    private final List<c> redoItems = new ArrayList<>();
    c pending;
    private cn.hzw.doodle.p.e_2 pen = new cn.hzw.doodle.p.e_2(Color.RED);
    private float size;
    private n detector;
    private final Matrix matrix = new Matrix(), inverse = new Matrix();

    public DoodleView(Context context, Bitmap bitmap, o listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
        size = Math.max(bitmap.getWidth(), bitmap.getHeight()) / 40f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
        matrix.invert(inverse);
    }

    float[] toBitmap(float x, float y) {
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        canvas.clipRect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawPicture(canvas);
        if (pending != null) {
            pending.draw(canvas);
        }
        canvas.restore();
    }

    private void drawPicture(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        for (c item : items) {
            item.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector != null ? detector.onTouchEvent(event) : super.onTouchEvent(event);
    }

    public void save() {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        drawPicture(new Canvas(result));
        listener.a(this, result);
    }

    public void h(c item) {
        items.add(item);
        redoItems.clear();
        invalidate();
    }

    public boolean d() {
        return shift(1, items, redoItems);
    }

    public boolean a(int step) {
        return shift(step, redoItems, items);
    }

    private boolean shift(int step, List<c> from, List<c> to) {
        boolean moved = !from.isEmpty();
        for (int i = 0; i < step && !from.isEmpty(); i++) {
            to.add(from.remove(from.size() - 1));
        }
        invalidate();
        return moved;
    }

    public void e(c item) {
        items.remove(item);
        invalidate();
    }

    public void b(c item) {
        move(item, 0);
    }

    public void f(c item) {
        move(item, items.size() - 1);
    }

    private void move(c item, int index) {
        if (items.remove(item)) {
            items.add(index, item);
            invalidate();
        }
    }

    public void clear() {
        items.clear();
        redoItems.clear();
        invalidate();
    }

    public int getItemCount() {
        return items.size();
    }

    public int getRedoItemCount() {
        return redoItems.size();
    }

    public void setPen(cn.hzw.doodle.p.e_2 pen) {
        this.pen = pen;
    }

    cn.hzw.doodle.p.e_2 getPen() {
        return pen;
    }

    public void setSize(float size) {
        this.size = size;
        invalidate();
    }

    public float getSize() {
        return size;
    }

    public void setDefaultTouchDetector(n detector) {
        this.detector = detector;
    }
}
