package com.zenreria.zdzq.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.phlt.knttjrbx.vneydhum.R;
import com.zenreria.zdzq.entity.Tab3Entity;

import f.d0.d.l;

/**
 * List adapter for Tab3Entity tiles, each row inflated from item_tab3.
 */
public final class Tab3Adapter extends BaseQuickAdapter<Tab3Entity, BaseViewHolder> {
    public Tab3Adapter() {
        super(R.layout.item_tab3, null, 2, null);
    }

    @Override
    protected void g(BaseViewHolder baseViewHolder, Tab3Entity tab3Entity) {
        l.e(baseViewHolder, "holder");
        l.e(tab3Entity, "item");
        // Only iconRes is bound here. The entity's type label never appears in this row.
        baseViewHolder.setImageResource(R.id.img, tab3Entity.getIconRes());
    }
}
