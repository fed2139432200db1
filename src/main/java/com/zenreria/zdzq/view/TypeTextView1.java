package com.zenreria.zdzq.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view the camera screens' labels are.
 */
public class TypeTextView1 extends AppCompatTextView {
    public TypeTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
