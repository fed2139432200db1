// Stand-in for the camera library's focus mark (not served): a square drawn around the tapped point.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CameraFocusView extends View {
    private static final float HALF = 40;
    private final Paint paint = new Paint();
    private float x;
    private float y;

    public CameraFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    /**
     * Shows the mark at (x, y).
     */
    public void r(float x, float y) {
        this.x = x;
        this.y = y;
        setVisibility(VISIBLE);
        invalidate();
    }

    /**
     * Hides the mark.
     */
    public void o() {
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(x - HALF, y - HALF, x + HALF, y + HALF, paint);
    }
}
