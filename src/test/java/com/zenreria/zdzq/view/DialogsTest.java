/*
 * Tests two dialogs hosted in a FragmentActivity: the camera bottom sheet's callback and close
 * buttons, and the colour picker dialog reporting its colour on sure, including after the host
 * activity is recreated.
 */
package com.zenreria.zdzq.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.zenreria.zdzq.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import kotlin.Unit;

public class DialogsTest extends TestSupport {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own started
     * activity.
     */
    private final FragmentActivity activity = start(FragmentActivity.class, null);

    @Test
    public void cameraSheetRunsItsCallbackOnceAndItsButtonsClose() {
        // A one-element array lets the lambda increment a count it captures.
        int[] calls = {0};
        // The callback is a Kotlin function type, so the lambda must return Unit.INSTANCE.
        CameraBottomSheetDialog sheet = new CameraBottomSheetDialog(activity, R.mipmap.tab3_img2, "", "", "", "", () -> {
            calls[0]++;
            return Unit.INSTANCE;
        });
        sheet.show();
        // The use-camera button closes the sheet and runs the callback. The close button only
        // closes it, so the count ends at 1.
        sheet.findViewById(R.id.btnUseCamera).performClick();
        assertFalse(sheet.isShowing());
        sheet.show();
        sheet.findViewById(R.id.btnClose).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(1, calls[0]);
    }

    @Test
    public void colorPickerReportsThePickedColourOnSure() {
        int[] got = {0};
        ColorPickerDialog dialog = new ColorPickerDialog("选色", false).setColor(Color.RED).setColorCallback(c -> got[0] = c);
        dialog.show(activity.getSupportFragmentManager(), "color");
        // Idling commits the fragment transaction, so requireView has a view to return.
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.requireView();
        ((ColorPicker) view.findViewById(R.id.dialog_color_picker_colorPicker)).setColor(Color.GREEN);
        view.findViewById(R.id.dialog_color_picker_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.GREEN, got[0]);
        assertFalse(dialog.isAdded());

        // A second host lets the test recreate the activity. The fragment manager restores the
        // dialog under its tag.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        dialog.show(host.get().getSupportFragmentManager(), "color");
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerDialog recreated = (ColorPickerDialog) host.recreate().get().getSupportFragmentManager().findFragmentByTag("color");
        // The restored instance has no callback set by the test. Only that sure still dismisses it
        // is checked.
        recreated.requireView().findViewById(R.id.dialog_color_picker_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(recreated.isAdded());
    }
}
