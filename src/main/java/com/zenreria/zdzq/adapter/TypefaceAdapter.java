package com.zenreria.zdzq.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.phlt.knttjrbx.vneydhum.R;

/**
 * typeface列表的适配器
 */
public class TypefaceAdapter extends BaseCheckPositionAdapter<Typeface, BaseViewHolder> {

    public TypefaceAdapter() {
        super(R.layout.item_typeface);
    }

    @Override
    protected void convert(BaseViewHolder helper, Typeface item) {
        TextView textView = helper.getView(R.id.tv_item);
        textView.setTypeface(item);
        int color = Color.WHITE;
        // Both branches set the background, and the color is set on every bind, so a recycled row
        // never keeps the previous item's look. Rows where getItemPosition(item) equals checkedPosition get the _t background
        // with black text.
        if (getItemPosition(item) == checkedPosition) {
            textView.setBackgroundResource(R.mipmap.ic_txt_typeface_item_t);
            color = Color.BLACK;
        } else {
            textView.setBackgroundResource(R.mipmap.ic_txt_typeface_item);
        }
        textView.setTextColor(color);
    }
}
