/*
 * Launches one activity under Robolectric from the `start.args` system property, lets its main
 * looper run for a while, then saves its window as a PNG and prints the screen's class, its
 * visible texts and the latest toast. `start` builds the intent from the arguments, drives the
 * activity to visible, idles, draws the decor view and hands it to `printTexts`, which walks the
 * view tree recursively.
 */
package com.zenreria.zdzq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, `./run <Activity> [key=value ...]` (see README); not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {
    @Test
    public void start() throws Exception {
        // With the property unset this defaults to GameActivity. Splitting on whitespace makes
        // args[0] the simple class name and every later word a key=value extra.
        String[] args = System.getProperty("start.args", "GameActivity").trim().split("\\s+");
        // Names beginning with "Picker" resolve in the picker library's package and every other
        // name in the app's activty package, e.g. "PickerMediaActivity" becomes
        // com.zenreria.pickmedialib.PickerMediaActivity.
        String pkg = args[0].startsWith("Picker") ? "com.zenreria.pickmedialib." : "com.zenreria.zdzq.activty.";
        Class<? extends Activity> screen = Class.forName(pkg + args[0]).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 1; i < args.length; i++) {
            // The limit of 2 keeps any further '=' inside the value. A word with no '=' has no
            // pair[1], so the next line throws ArrayIndexOutOfBoundsException.
            String[] pair = args[i].split("=", 2);
            // Whole decimal numbers, optionally negative, become int extras: "mode=-3" puts int -3
            // and "title=abc" puts a String. Digits beyond the int range match the pattern but
            // make parseInt throw NumberFormatException.
            if (pair[1].matches("-?\\d+")) {
                intent.putExtra(pair[0], Integer.parseInt(pair[1]));
            } else {
                intent.putExtra(pair[0], pair[1]);
            }
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        // A hundred rounds of idling with 20 ms sleeps give background work about two seconds to
        // post results to the main thread before the capture.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        // The decor view's laid-out size sets the bitmap size. It must be non-zero, or
        // createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file goes into the relative "target" directory and is named after the activity, e.g.
        // target/GameActivity.png. A later run of the same screen overwrites it.
        File png = new File("target", screen.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The "(finished)" suffix marks a screen that closed itself while it was starting.
        System.out.println("screen: " + screen.getName() + (activity.isFinishing() ? " (finished)" : ""));
        printTexts(root);
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk that prints the text of each visible view. Returning before the recursion
     * means an invisible or gone parent hides its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An empty TextView prints nothing. QMUIQQFaceView is handled in its own branch and is
        // printed even when its text is empty.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        } else if (view instanceof QMUIQQFaceView) {
            System.out.println("text: " + ((QMUIQQFaceView) view).getText());
        }
        // The ViewGroup test sits in the loop condition, so a leaf view runs zero iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
