package com.zenreria.zdzq.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenreria.zdzq.App;
import com.zenreria.zdzq.R;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CameraScreensTest {
    private static final int WARM = 0xFFFFBB33, COOL = 0xFF33B5E5, GRAY = 0xFFAAAAAA;
    private Activity a;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int preview() {
        View v = ((ViewGroup) a.findViewById(R.id.fl_camera)).getChildAt(0);
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(9, 9);
    }

    private void focusAndTakePhoto(int button, String folder, int colour) throws Exception {
        View mark = a.findViewById(R.id.camera_focus_view);
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 200, 0));
        assertEquals(View.VISIBLE, mark.getVisibility());
        idle();
        assertEquals(View.INVISIBLE, mark.getVisibility());
        click(button);
        assertEquals("拍照成功，已保存到相册", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        File[] files = new File(folder).listFiles();
        byte[] jpeg = Files.readAllBytes(files[0].toPath());
        int pixel = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getPixel(9, 9);
        for (int s = 0; s < 24; s += 8) {
            assertTrue(Math.abs((colour >> s & 255) - (pixel >> s & 255)) < 8);
        }
    }

    private void assertOptions(int button, int... views) {
        for (boolean shown : new boolean[]{true, false}) {
            click(button);
            assertSame(a.getDrawable(shown ? R.mipmap.ic_camera_bottom : R.mipmap.ic_camera_top).getConstantState(),
                    ((ImageView) a.findViewById(button)).getDrawable().getConstantState());
            for (int id : views) {
                assertEquals(shown ? View.VISIBLE : View.GONE, a.findViewById(id).getVisibility());
            }
        }
    }

    private void camera(MagicFilterType type) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CameraActivity.Companion.start(host, type, "滤镜相机");
        a = Robolectric.buildActivity(CameraActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible().get();
        idle();
    }

    private void unsharpened() {
        a = Robolectric.buildActivity(UnSharpenedCameraActivity.class).setup().visible().get();
        idle();
    }

    @Test
    public void cameraShowsTitleFocusesAndSavesPhoto() throws Exception {
        camera(MagicFilterType.WARM);
        assertEquals("滤镜相机", text(R.id.tv_title));
        focusAndTakePhoto(R.id.qib_take_photo, App.getContext().getImagePath(), WARM);
    }

    @Test
    public void cameraTogglesOptionsFilterAndCamera() {
        camera(MagicFilterType.COOL);
        assertOptions(R.id.qib_option_toggle, R.id.iv_camera_option, R.id.tv_filter, R.id.ic_filter_switch, R.id.tv_filter_switch);
        assertEquals(COOL, preview());
        click(R.id.ic_filter_switch);
        assertEquals("关闭", text(R.id.tv_filter_switch));
        assertEquals(GRAY, preview());
        click(R.id.ic_filter_switch);
        assertEquals("开启", text(R.id.tv_filter_switch));
        assertEquals(COOL, preview());
        click(R.id.qib_camera_switch);
        assertNotEquals(COOL, preview());
        click(R.id.qib_camera_switch);
        assertEquals(COOL, preview());
    }

    @Test
    public void unsharpenedSlidersLabelAndPhotoSaved() throws Exception {
        unsharpened();
        ((SeekBar) a.findViewById(R.id.sharpenSeekBar)).setProgress(30);
        assertEquals("无锐化 HEIC:30%", text(R.id.sharpenLabel));
        ((SeekBar) a.findViewById(R.id.denoiseSeekBar)).setProgress(70);
        assertEquals("质量压缩-深度无锐化   HEIC：70%", text(R.id.denoiseLabel));
        focusAndTakePhoto(R.id.btn_take_photo, App.getContext().getSavePath(), GRAY);
    }

    @Test
    public void unsharpenedTogglesOptionsAndSwitchesCamera() {
        unsharpened();
        assertOptions(R.id.btn_camera_option, R.id.iv_camera_option, R.id.sharpenLabel, R.id.sharpenSeekBar, R.id.denoiseLabel, R.id.denoiseSeekBar);
        click(R.id.btn_release_camera);
        assertNotEquals(GRAY, preview());
        click(R.id.btn_release_camera);
        assertEquals(GRAY, preview());
    }
}
