/*
 * Lets the user pick a color on a wheel with a saturation/value bar and an optional opacity bar,
 * and reports the result only when the confirm button is tapped. The caller configures it with
 * chained setColor and setColorCallback calls before showing it. onCreateView then binds the
 * views, applies the stored title and color, and attaches the listeners, in that order. Every
 * wheel change overwrites selectedColor, so the confirmed value is the last color touched, or the
 * starting color if the wheel never moved.
 */
package com.zenreria.zdzq.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.phlt.knttjrbx.vneydhum.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class ColorPickerDialog extends DialogFragment {

    private final String title;
    private final boolean showOpacity;

    private TextView titleView;
    private QMUIAlphaImageButton sureButton;
    private ColorPicker colorPicker;
    private SVBar svBar;
    private OpacityBar opacityBar;

    /**
     * Starting color of the wheel and the value passed to the callback; it stays blue unless
     * setColor is called before the view is created.
     */
    private int selectedColor = Color.BLUE;

    private ColorCallback colorCallback;

    /**
     * A recreated fragment is built with this constructor, so it gets the default title and a
     * visible opacity bar, because title and showOpacity live only in fields.
     */
    public ColorPickerDialog() {
        this("颜色选择");
    }

    public ColorPickerDialog(String title) {
        this(title, true);
    }

    public ColorPickerDialog(String title, boolean showOpacity) {
        this.title = title;
        this.showOpacity = showOpacity;
    }

    private void applyInitialValues() {
        titleView.setText(title);
        // Both bars are linked before setColor, so the starting color also reaches them; the
        // opacity bar is linked even when it has been hidden.
        colorPicker.addSVBar(svBar);
        colorPicker.addOpacityBar(opacityBar);
        colorPicker.setColor(selectedColor);
    }

    private void setupListeners() {
        colorPicker.setOnColorChangedListener(this::onColorChanged);
        sureButton.setOnClickListener(this::onSureClicked);
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.dialog_color_picker_title);
        sureButton = view.findViewById(R.id.dialog_color_picker_sure);
        colorPicker = view.findViewById(R.id.dialog_color_picker_colorPicker);
        svBar = view.findViewById(R.id.dialog_color_picker_svbar);
        opacityBar = view.findViewById(R.id.dialog_color_picker_opacity);

        // Using GONE for both the label and the bar removes the whole opacity row, so it takes no
        // space in the layout.
        if (!showOpacity) {
            view.findViewById(R.id.dialog_color_picker_tv_opacity).setVisibility(View.GONE);
            opacityBar.setVisibility(View.GONE);
        }
    }

    private void onColorChanged(int color) {
        selectedColor = color;
    }

    /**
     * Reports nothing when no callback is set, as on a dialog the system recreated.
     */
    private void onSureClicked(View v) {
        if (colorCallback != null) colorCallback.onColorSelected(selectedColor);
        dismiss();
    }

    public ColorPickerDialog setColor(int selectedColor) {
        this.selectedColor = selectedColor;
        return this;
    }

    public ColorPickerDialog setColorCallback(ColorCallback colorCallback) {
        this.colorCallback = colorCallback;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_color_picker, container, false);
        bindViews(view);
        applyInitialValues();
        setupListeners();
        return view;
    }

    public interface ColorCallback {
        void onColorSelected(int color);
    }
}
