/*
 * Hosts a live camera preview with its capture controls. initData builds a MagicCameraView2, fits
 * it to the fl_camera container once that is laid out, and adds it there. The same pass wires
 * every control to it: two seek bars store percentage levels and echo them in their labels, an
 * options button toggles those controls, a tap on the preview drives a focus request, and buttons
 * take a photo, switch engines or leave. A delivered photo is saved to the app's save path and the
 * screen closes. Every view lookup goes through findViewCached, which memoises findViewById by id.
 */
package com.zenreria.zdzq.activty;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.phlt.knttjrbx.vneydhum.R;
import com.zenreria.pickmedialib.ImageSaver;
import com.zenreria.zdzq.App;
import com.zenreria.zdzq.R.id;
import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.view.TypeTextView1;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.zero.magicshow.a.a.c;
import com.zero.magicshow.b.a.a;
import com.zero.magicshow.core.filter.utils.MagicFilterType;
import com.zero.magicshow.core.widget.CameraFocusView;
import com.zero.magicshow.core.widget.MagicCameraView2;

import java.util.HashMap;

/**
 * getLayoutId and initData override AdActivity hooks; initCamera does all view wiring from
 * initData.
 */
public final class UnSharpenedCameraActivity extends AdActivity {
    /**
     * Created in initCamera; the delayed task from onResume dereferences it without a null check,
     * so it must be set before that task runs.
     */
    private MagicCameraView2 cameraView;
    private int sharpenLevel = 50;//默认50
    private int denoiseLevel = 50;//默认50
    /**
     * Starts false, so the first press of the options button shows the controls.
     */
    private boolean optionsVisible;
    /**
     * Raw map from boxed view id to View, created lazily by findViewCached.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unshaepened_camera;
    }

    @Override
    protected void initData() {
        initCamera();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initCamera() {
        // A fresh preview view on each call; it is only attached to fl_camera a few steps below.
        cameraView = new MagicCameraView2(this);
        cameraView.setZOrderOnTop(false);
        // The ratio is height over width of fl_camera once it is laid out, e.g. 1920 / 1080 ≈ 1.78.
        findViewCached(id.fl_camera).post(() -> cameraView.setRatio((float) findViewCached(id.fl_camera).getHeight() / findViewCached(id.fl_camera).getWidth()));
        cameraView.setIsBackCamera(true);
        ((FrameLayout) findViewCached(id.fl_camera)).addView(cameraView);
        ((SeekBar) findViewCached(id.sharpenSeekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label appends the raw progress and a percent sign, so progress 30 reads
                // "...HEIC:30%".
                sharpenLevel = progress;
                TextView textView = (TypeTextView1) findViewCached(id.sharpenLabel);
                textView.setText("无锐化 HEIC:" + sharpenLevel + '%');
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
        });

        ((QMUIAlphaImageButton) findViewCached(id.btn_camera_option)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Reads the flag before it flips at the end: when currently visible, the top icon
                // is set and controls are hidden; otherwise the bottom icon is set and they are
                // shown.
                if (optionsVisible) {
                    ((QMUIAlphaImageButton) UnSharpenedCameraActivity.this.findViewCached(id.btn_camera_option)).setImageResource(R.mipmap.ic_camera_top);
                    hideOptionControls();
                } else {
                    ((QMUIAlphaImageButton) UnSharpenedCameraActivity.this.findViewCached(id.btn_camera_option)).setImageResource(R.mipmap.ic_camera_bottom);
                    showOptionControls();
                }
                // XOR with true inverts the flag; it must come after the branch, which depends on
                // the old value.
                optionsVisible ^= true;
            }
        });

        ((FrameLayout) findViewCached(id.fl_camera)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN requests focus, so it happens once per touch, not on every move.
                if (event.getAction() == MotionEvent.ACTION_DOWN && cameraView != null) {
                    ((CameraFocusView) UnSharpenedCameraActivity.this.findViewCached(id.camera_focus_view)).r(event.getX(), event.getY());
                    // The call on camera_focus_view above has already run even when no engine is
                    // available here.
                    a cameraEngine2 = cameraView.getCameraEngine2();
                    if (cameraEngine2 != null) {
                        CameraFocusView camera_focus_view = (CameraFocusView) UnSharpenedCameraActivity.this.findViewCached(id.camera_focus_view);
                        // Passes the focus view's size with the touch point; the callback acts on
                        // camera_focus_view again.
                        cameraEngine2.l(camera_focus_view.getWidth(), camera_focus_view.getHeight(), event.getX(), event.getY(), new a.f() {
                            @Override
                            public final void a() {
                                ((CameraFocusView) UnSharpenedCameraActivity.this.findViewCached(id.camera_focus_view)).o();
                            }
                        });
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });

        ((SeekBar) findViewCached(id.denoiseSeekBar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same pattern as the other bar: progress 75 reads "...HEIC：75%".
                denoiseLevel = progress;
                TextView textView = (TypeTextView1) findViewCached(id.denoiseLabel);
                textView.setText("质量压缩-深度无锐化   HEIC：" + denoiseLevel + '%');
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // runOnUiThread runs the block at once on the main thread or posts it there, so the toast,
        // save and finish happen on the main thread whatever thread delivers the bitmap.
        cameraView.setTakePhotoListener(new c() {
            @Override
            public final void a(final Bitmap bitmap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // The toast is shown before the save call below.
                        Toast.makeText(UnSharpenedCameraActivity.this, "拍照成功，已保存到相册", Toast.LENGTH_SHORT).show();
                        ImageSaver.saveBitmap(UnSharpenedCameraActivity.this, bitmap, App.getContext().getSavePath());
                        // Closing right after the save means each screen visit yields at most one
                        // saved capture.
                        finish();
                    }
                });
            }
        });

        ((ImageView) findViewCached(id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });

        ((QMUIAlphaImageButton) findViewCached(id.btn_take_photo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                cameraView.p();
            }
        });

        ((QMUIAlphaImageButton) findViewCached(id.btn_release_camera)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                switchCamera();
            }
        });
    }


    /**
     * GONE removes the five option views from layout; showOptionControls must list the same views
     * or the toggle drifts out of step.
     */
    private final void hideOptionControls() {
        View iv_camera_option = findViewCached(id.iv_camera_option);
        iv_camera_option.setVisibility(View.GONE);
        TextView sharpenLabel = (TypeTextView1) findViewCached(id.sharpenLabel);
        sharpenLabel.setVisibility(View.GONE);
        SeekBar sharpenSeekBar = (SeekBar) findViewCached(id.sharpenSeekBar);
        sharpenSeekBar.setVisibility(View.GONE);
        TextView denoiseLabel = (TypeTextView1) findViewCached(id.denoiseLabel);
        denoiseLabel.setVisibility(View.GONE);
        SeekBar denoiseSeekBar = (SeekBar) findViewCached(id.denoiseSeekBar);
        denoiseSeekBar.setVisibility(View.GONE);
    }

    /**
     * Does nothing when the preview has no engine.
     */
    private final void switchCamera() {
        a cameraEngine2 = cameraView.getCameraEngine2();
        if (cameraEngine2 != null) {
            cameraEngine2.x();
        }
    }

    private final void showOptionControls() {
        View iv_camera_option = findViewCached(id.iv_camera_option);
        iv_camera_option.setVisibility(View.VISIBLE);
        TextView sharpenLabel = (TypeTextView1) findViewCached(id.sharpenLabel);
        sharpenLabel.setVisibility(View.VISIBLE);
        SeekBar sharpenSeekBar = (SeekBar) findViewCached(id.sharpenSeekBar);
        sharpenSeekBar.setVisibility(View.VISIBLE);
        TextView denoiseLabel = (TypeTextView1) findViewCached(id.denoiseLabel);
        denoiseLabel.setVisibility(View.VISIBLE);
        SeekBar denoiseSeekBar = (SeekBar) findViewCached(id.denoiseSeekBar);
        denoiseSeekBar.setVisibility(View.VISIBLE);
    }

    // 缓存 findViewById 的结果
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // The int id is autoboxed to an Integer key.
        View view = (View) this.viewCache.get(id);
        // A null result is stored yet still reads back as null, so a missing id is searched again
        // on every call; a found view is returned from the map even if the hierarchy is later
        // replaced.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 延迟后把滤镜重置为无
        ((QMUIAlphaImageButton) findViewCached(id.btn_release_camera)).postDelayed(new Runnable() {
            @Override
            public final void run() {
                cameraView.setFilter(MagicFilterType.NONE);
            }
        }, 500);
    }
}
