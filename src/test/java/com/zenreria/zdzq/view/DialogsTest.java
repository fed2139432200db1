package com.zenreria.zdzq.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.FragmentActivity;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.zenreria.zdzq.*;

import org.junit.Test;
import org.robolectric.Robolectric;

import kotlin.Unit;

public class DialogsTest extends TestSupport {
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void cameraSheetShowsItsContentAndItsButtonsClose() {
        int[] calls = {0};
        CameraBottomSheetDialog sheet = new CameraBottomSheetDialog(activity, R.mipmap.tab3_img2, "", "", "说明", "", () -> {
            calls[0]++;
            return Unit.INSTANCE;
        });
        sheet.show();
        assertEquals("说明", ((TextView) sheet.findViewById(R.id.descriptionText)).getText().toString());
        ImageView preview = sheet.findViewById(R.id.previewImage);
        assertEquals(0xFF4DB6AC, ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(48, 48));
        sheet.findViewById(R.id.btnUseCamera).performClick();
        assertEquals(1, calls[0]);
        assertFalse(sheet.isShowing());

        sheet.show();
        sheet.findViewById(R.id.btnClose).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void colorPickerReportsThePickedColourOnSure() {
        int[] got = {0};
        ColorPickerDialog dialog = new ColorPickerDialog("选色", false).setColor(Color.RED).setColorCallback(c -> got[0] = c);
        dialog.show(activity.getSupportFragmentManager(), "color");
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.requireView();
        assertEquals(View.GONE, view.findViewById(R.id.dialog_color_picker_opacity).getVisibility());
        ((ColorPicker) view.findViewById(R.id.dialog_color_picker_colorPicker)).setColor(Color.GREEN);
        view.findViewById(R.id.dialog_color_picker_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.GREEN, got[0]);
        assertFalse(dialog.isAdded());
    }
}
