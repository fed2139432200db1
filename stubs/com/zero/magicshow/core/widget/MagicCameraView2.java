// Stand-in for the camera library's GPU camera preview (not served): a drawn frame in the filter's colour, darker for the front camera.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.SurfaceView;

import androidx.core.graphics.ColorUtils;

import com.zero.magicshow.a.a.c;
import com.zero.magicshow.a.b.b;
import com.zero.magicshow.b.a.a;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

public class MagicCameraView2 extends SurfaceView {
    private final a engine = new a(this);
    private MagicFilterType filter = MagicFilterType.NONE;
    private boolean backCamera = true;
    private float ratio;
    private c takePhotoListener;

    public MagicCameraView2(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    /**
     * Height over width of the frame; taken only when positive.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setIsBackCamera(boolean back) {
        backCamera = back;
        invalidate();
    }

    public boolean isBackCamera() {
        return backCamera;
    }

    public void setFilter(MagicFilterType type) {
        filter = type;
        invalidate();
    }

    public void setTakePhotoListener(c listener) {
        takePhotoListener = listener;
    }

    public a getCameraEngine2() {
        return engine;
    }

    /**
     * Takes a photo: the current frame goes to the take-photo listener.
     */
    public void p() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        onDraw(new Canvas(bitmap));
        takePhotoListener.a(bitmap);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * ratio));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int colour = getContext().getColor(b.c(filter));
        canvas.drawColor(backCamera ? colour : ColorUtils.blendARGB(colour, Color.BLACK, 0.5f));
    }
}
