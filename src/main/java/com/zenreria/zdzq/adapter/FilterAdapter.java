/*
 * Lists the filter types from a.a for selection, with the first row checked at start and its label
 * drawn white while all others are black.
 */
package com.zenreria.zdzq.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.phlt.knttjrbx.vneydhum.R;
import com.zero.magicshow.a.b.a;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import kotlin.collections.ArraysKt;

public final class FilterAdapter extends BaseCheckPositionAdapter<MagicFilterType, BaseViewHolder> {
    public FilterAdapter() {
        // toMutableList copies the array into a new list, so changes to the adapter's data leave
        // a.a untouched.
        super(R.layout.item_filter, ArraysKt.toMutableList(a.a));
        checkedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, MagicFilterType item) {
        holder.setImageResource(R.id.iv_item, com.zero.magicshow.a.b.b.c(item));
        holder.setText(R.id.tv_item, com.zero.magicshow.a.b.b.b(item));
        // Position comes from looking the item up in the data list, so a duplicate filter type
        // compares by its first index.
        holder.setTextColor(R.id.tv_item, getItemPosition(item) == checkedPosition ? Color.WHITE : Color.BLACK);
    }
}
