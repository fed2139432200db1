/*
 * Builds a bottom-sheet prompt from one layout, filling a preview image, an image-size label, a
 * title, a description and a button label from constructor arguments, all in the constructor. The
 * close icon only dismisses the sheet, while the camera button runs the supplied callback and then
 * dismisses. The window gets a transparent background and its own enter and exit animation, and
 * the sheet opens fully expanded.
 */
package com.zenreria.zdzq.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.phlt.knttjrbx.vneydhum.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CameraBottomSheetDialog extends BottomSheetDialog {

    private final int imageResId;
    private final String imageSize;
    private final String title;
    private final String description;
    private final String buttonText;
    private final Function0<Unit> onUseCamera;

    /**
     * All wiring happens here, so the dialog is ready once constructed; the stored text and image
     * values are read only during this setup.
     */
    public CameraBottomSheetDialog(Context context,
                                   int imageResId,
                                   String imageSize,
                                   String title,
                                   String description,
                                   String buttonText,
                                   Function0<Unit> onUseCamera) {
        super(context);

        this.imageResId = imageResId;
        this.imageSize = imageSize;
        this.title = title;
        this.description = description;
        this.buttonText = buttonText;
        this.onUseCamera = onUseCamera;

        // Inflating with a null parent means layout attributes on the layout's root are not
        // applied by this call; setContentView then places the view inside the sheet container.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_camera, null);
        setContentView(view);

        // 初始化视图内容
        ((ImageView) view.findViewById(R.id.previewImage)).setImageResource(this.imageResId);
        ((TextView) view.findViewById(R.id.imageSizeText)).setText(this.imageSize);
        ((TextView) view.findViewById(R.id.titleText)).setText(this.title);
        ((TextView) view.findViewById(R.id.descriptionText)).setText(this.description);
        ((Button) view.findViewById(R.id.btnUseCamera)).setText(this.buttonText);

        // 关闭按钮逻辑
        ImageView closeButton = view.findViewById(R.id.btnClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 使用相机按钮逻辑
        Button useCameraButton = view.findViewById(R.id.btnUseCamera);
        useCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss(), so the dialog is still showing while it
                // runs; if it throws, dismiss() is not reached and the sheet stays open.
                onUseCamera.invoke();
                dismiss();
            }
        });

        // 再次为关闭按钮设置点击关闭
        ImageView btnClose = view.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Window window = getWindow();
        if (window != null) {
            // 设置透明背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            
            // 设置弹出和消失的动画
            window.setWindowAnimations(R.style.BottomSheetAnimation);
        }

        // 设置BottomSheetDialog的展开状态和拖动行为
        BottomSheetBehavior<FrameLayout> behavior = getBehavior();
        // Starting expanded shows the whole sheet at once rather than a partly collapsed peek
        // height, and dragging stays enabled so the user can still move the sheet.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setDraggable(true);
    }
}
