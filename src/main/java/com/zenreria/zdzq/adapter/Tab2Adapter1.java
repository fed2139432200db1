/*
 * Shows tab names as text, with the checked row white at 16 sp and the others near-black at 14 sp.
 */
package com.zenreria.zdzq.adapter;

import android.graphics.Color;
import android.os.Build.VERSION_CODES;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.phlt.knttjrbx.vneydhum.R;
import com.zenreria.zdzq.entity.Tab2Entity;

public final class Tab2Adapter1 extends BaseCheckPositionAdapter<Tab2Entity, BaseViewHolder> {
    public Tab2Adapter1() {
        super(R.layout.item_tab2_1);
    }

    @Override
    @RequiresApi(api = VERSION_CODES.M)
    protected void convert(BaseViewHolder helper, Tab2Entity item) {
        TextView textView = helper.getView(R.id.tv);
        textView.setText(item.getName());
        float sizeSp;
        // Compares the holder's adapter position, so identical entries in two rows are checked
        // independently.
        if (helper.getAdapterPosition() == this.checkedPosition) {
            textView.setTextColor(Color.WHITE);
            sizeSp = 16f;
        } else {
            textView.setTextColor(Color.parseColor("#FF030000"));
            sizeSp = 14f;
        }
        // Scaled-pixel units make the size follow the user's font scale, e.g. 16 sp at scale 1.3
        // gives about 20.8 sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }
}
