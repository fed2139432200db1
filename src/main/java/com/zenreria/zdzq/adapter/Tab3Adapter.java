/*
 * Binds each Tab3Entity to an item_tab3 row by showing its icon resource in the img view; the
 * entity's type label is not displayed.
 */
package com.zenreria.zdzq.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.phlt.knttjrbx.vneydhum.R;
import com.zenreria.zdzq.entity.Tab3Entity;

public final class Tab3Adapter extends BaseQuickAdapter<Tab3Entity, BaseViewHolder> {
    public Tab3Adapter() {
        super(R.layout.item_tab3);
    }

    @Override
    protected void convert(BaseViewHolder holder, Tab3Entity item) {
        holder.setImageResource(R.id.img, item.getIconRes());
    }
}
