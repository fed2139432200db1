/*
 * Base class for the Robolectric tests. It gives each test a temporary folder, the application and
 * a Glide teardown after each test. Its helpers create test pictures, poll a condition while
 * pumping the main looper, start activities, draw views to bitmaps, send a one-stroke gesture,
 * read back a single saved image and compare colours within a tolerance.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.os.*;
import android.view.*;

import com.bumptech.glide.Glide;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.*;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDownGlide() {
        // Glide.tearDown clears Glide's singleton, so the next test builds a new one for its own
        // application.
        Glide.tearDown();
    }

    /**
     * Writes a 200x200 PNG that is blue except for its top-left 100x100 quarter, which is filled
     * with `color`. For RED, pixel (20, 20) is red and (150, 150) is blue. Returns the absolute
     * path of a new file in the temporary folder.
     */
    public String picture(int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        // The clip limits the second drawColor to the top-left quarter.
        canvas.clipRect(0, 0, 100, 100);
        canvas.drawColor(color);
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Ten-second budget. A condition that already holds returns at once, without idling the
        // looper.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked before each idle, so a condition that never holds fails the
            // test after about ten seconds.
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static Activity host() {
        // A bare Activity for tests to pass as the caller when code launches another screen.
        return Robolectric.setupActivity(Activity.class);
    }

    /**
     * setup() runs create, start and resume, and visible() attaches the window, so views get
     * measured and can be drawn. Tests also pass a null intent here.
     */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    public <T extends Activity> T started(Class<T> type) {
        // Consumes the next intent started through the application, asserts it targets `type`,
        // then launches that screen with it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    public static Bitmap draw(View view) {
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Sends a down at (x, y), then a move and an up at (x + dx, y), all with the same timestamp. A
     * dx of 0 is a plain tap.
     */
    public static void touch(View view, float x, float y, float dx) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, action == MotionEvent.ACTION_DOWN ? x : x + dx, y, 0));
        }
    }

    /**
     * Asserts the folder holds exactly one file and decodes it as a bitmap.
     */
    public static Bitmap saved(String folder) throws IOException {
        File[] files = new File(folder).listFiles();
        assertEquals(1, files.length);
        byte[] bytes = Files.readAllBytes(files[0].toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static void assertNear(int expected, int actual, int tolerance) {
        // Compares blue, green and red (shifts 0, 8 and 16) and skips alpha. Each channel must
        // differ by less than the tolerance. Example: expected 0xFF33B5E5 against actual
        // 0xFF30B0E0 gives differences 5, 5 and 3, which all pass at 8. A failure reports the
        // actual colour in hex.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 255) - (actual >> shift & 255)) < tolerance);
        }
    }
}
