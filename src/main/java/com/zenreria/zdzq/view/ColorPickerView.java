/*
 * Draws a rounded bar with an even gradient through colors and a white ring at the picked
 * fraction, from 0 to 1. Touches move that fraction and report start, change and stop to the
 * listener. getColor interpolates the same evenly spaced stops the gradient uses, so the reported
 * colour matches the one under the ring.
 */
package com.zenreria.zdzq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.graphics.ColorUtils;

/**
 * A bar of colours blended along it; a touch picks the colour under the finger. The picked place
 * is kept, so after setColors getColor gives the new colour at that place.
 */
public class ColorPickerView extends View {
    private int[] colors = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private float position = 0.5f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorPickerChangeListener listener;

    public interface OnColorPickerChangeListener {
        void onColorChanged(ColorPickerView picker, int color);

        void onStartTracking(ColorPickerView picker);

        void onStopTracking(ColorPickerView picker);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setColors(int... colors) {
        this.colors = colors;
        invalidate();
    }

    public int getColor() {
        // Example with the seven default stops at position 0.5: at is 3, i is 3 and the weight is
        // 0, giving colors[3], cyan. At position 1, i is capped at 5, so colors[6] is reached with
        // weight 1. At least two colors are needed.
        float at = position * (colors.length - 1);
        int i = Math.min((int) at, colors.length - 2);
        return ColorUtils.blendARGB(colors[i], colors[i + 1], at - i);
    }

    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        // The gradient spans r to width minus r, the range the ring's centre moves over, so CLAMP
        // leaves solid ends under the rounded caps.
        paint.setShader(new LinearGradient(r, 0, getWidth() - r, 0, colors, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // The radius is reduced by half the stroke so the ring's outline stays inside the bar's
        // height.
        canvas.drawCircle(r + position * (getWidth() - 2 * r), r, r - paint.getStrokeWidth() / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float r = getHeight() / 2f;
        // Maps x into the same range as onDraw's ring centre and clamps it to 0..1; this runs for
        // every event, not only for moves.
        position = Math.max(0, Math.min(1, (event.getX() - r) / (getWidth() - 2 * r)));
        invalidate();
        if (listener != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                listener.onStartTracking(this);
            }
            listener.onColorChanged(this, getColor());
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                listener.onStopTracking(this);
            }
        }
        return true;
    }
}
