/*
 * Tests the filter camera screen and the unsharpened camera screen against Robolectric's camera.
 * It covers launching, the option toggle showing and hiding controls, the screen-specific controls
 * (filter on/off, sharpen and denoise sliders), and switching cameras. `click` advances the looper
 * one second after each click, and `preview` samples the drawn camera preview.
 * `switchFocusAndTakePhoto` holds the closing steps both tests share: switch cameras there and
 * back, tap to focus, take a photo, then check the toast, that the screen finishes and the colour
 * of the saved file.
 */
package com.zenreria.zdzq.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.zenreria.zdzq.*;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class CameraScreensTest extends TestSupport {
    /**
     * Preview colours the tests expect: COOL with the cool filter on and GRAY with no filter.
     */
    private static final int COOL = 0xFF33B5E5, GRAY = 0xFFAAAAAA;
    private Activity a;

    private void click(int id) {
        a.findViewById(id).performClick();
        // idleFor advances the clock by a second, so delayed work posted by the click also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int preview() {
        // The first child of fl_camera is the preview view. Its pixel (9, 9) is the sample.
        return draw(((ViewGroup) a.findViewById(R.id.fl_camera)).getChildAt(0)).getPixel(9, 9);
    }

    private void assertOptions(int button, int... views) {
        // The first click shows the options and the second hides them, so the options must start
        // hidden. The icon and every listed view are checked in both states.
        for (boolean shown : new boolean[]{true, false}) {
            click(button);
            // getDrawable returns a separate instance each time, so the icons are compared by
            // constant state; a shared constant state means the same resource. The bottom-arrow
            // icon means the options are shown.
            assertSame(a.getDrawable(shown ? R.mipmap.ic_camera_bottom : R.mipmap.ic_camera_top).getConstantState(),
                    ((ImageView) a.findViewById(button)).getDrawable().getConstantState());
            for (int id : views) {
                assertEquals(shown ? View.VISIBLE : View.GONE, a.findViewById(id).getVisibility());
            }
        }
    }

    private void switchFocusAndTakePhoto(int switchCamera, int button, String folder, int colour) throws Exception {
        click(switchCamera);
        // After one switch the preview colour differs. Switching back restores it.
        assertNotEquals(colour, preview());
        click(switchCamera);
        assertEquals(colour, preview());
        View mark = a.findViewById(R.id.camera_focus_view);
        // A tap on the decor view at (150, 200) makes the focus mark appear.
        touch(a.getWindow().getDecorView(), 150, 200, 0);
        assertEquals(View.VISIBLE, mark.getVisibility());
        click(button);
        // Taking the photo hides the mark as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, mark.getVisibility());
        assertEquals("拍照成功，已保存到相册", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // The per-channel tolerance of 8 allows for the saved file's encoding.
        assertNear(colour, saved(folder).getPixel(9, 9), 8);
    }

    @Test
    public void cameraTogglesOptionsFilterAndCameraAndSavesPhoto() throws Exception {
        // The Companion starter launches from a host with the filter and title; `started` then
        // picks up and runs that intent.
        CameraActivity.Companion.start(host(), MagicFilterType.COOL, "滤镜相机");
        a = started(CameraActivity.class);
        assertEquals("滤镜相机", text(R.id.tv_title));
        assertOptions(R.id.qib_option_toggle, R.id.iv_camera_option, R.id.tv_filter, R.id.ic_filter_switch, R.id.tv_filter_switch);
        assertEquals(COOL, preview());
        // The filter switch toggles the filter: off shows GRAY and "关闭", and on again restores
        // "开启".
        click(R.id.ic_filter_switch);
        assertEquals("关闭", text(R.id.tv_filter_switch));
        assertEquals(GRAY, preview());
        click(R.id.ic_filter_switch);
        assertEquals("开启", text(R.id.tv_filter_switch));
        // This screen saves to the image path, while the unsharpened screen saves to the save
        // path.
        switchFocusAndTakePhoto(R.id.qib_camera_switch, R.id.qib_take_photo, App.getContext().getImagePath(), COOL);
    }

    @Test
    public void unsharpenedSlidersLabelOptionsAndPhotoSaved() throws Exception {
        // Started with a null intent, so the screen runs without extras.
        a = start(UnSharpenedCameraActivity.class, null);
        ((SeekBar) a.findViewById(R.id.sharpenSeekBar)).setProgress(30);
        // The label shows the slider's progress as a percentage, e.g. 30 gives "无锐化 HEIC:30%".
        assertEquals("无锐化 HEIC:30%", text(R.id.sharpenLabel));
        ((SeekBar) a.findViewById(R.id.denoiseSeekBar)).setProgress(70);
        assertEquals("质量压缩-深度无锐化   HEIC：70%", text(R.id.denoiseLabel));
        assertOptions(R.id.btn_camera_option, R.id.iv_camera_option, R.id.sharpenLabel, R.id.sharpenSeekBar, R.id.denoiseLabel, R.id.denoiseSeekBar);
        switchFocusAndTakePhoto(R.id.btn_release_camera, R.id.btn_take_photo, App.getContext().getSavePath(), GRAY);
    }
}
