// Stands in for the collage library's degree bar (not served): dragged across its width within the range.
package com.xiaopo.flying.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DegreeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float knob;
    private int min;
    private int max = 100;
    private int currentDegrees;
    private ScrollingListener scrollingListener;

    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(int degrees);

        void onScrollEnd();
    }

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        knob = 8 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(knob / 4);
        paint.setTextSize(knob * 1.5f);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDegreeRange(int min, int max) {
        this.min = min;
        this.max = max;
        invalidate();
    }

    public void setCurrentDegrees(int degrees) {
        currentDegrees = degrees;
        invalidate();
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() * 0.65f;
        float fraction = Math.max(0, Math.min(1, (currentDegrees - min) / (float) (max - min)));
        float x = knob + fraction * (getWidth() - 2 * knob);
        canvas.drawLine(knob, y, getWidth() - knob, y, paint);
        canvas.drawCircle(x, y, knob, paint);
        canvas.drawText(String.valueOf(currentDegrees), x, y - knob * 1.5f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollingListener == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scrollingListener.onScrollStart();
        }
        float fraction = Math.max(0, Math.min(1, (event.getX() - knob) / (getWidth() - 2 * knob)));
        int degrees = min + Math.round(fraction * (max - min));
        if (degrees != currentDegrees) {
            setCurrentDegrees(degrees);
            scrollingListener.onScroll(degrees);
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            scrollingListener.onScrollEnd();
        }
        return true;
    }
}
