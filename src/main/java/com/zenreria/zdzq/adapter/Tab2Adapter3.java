/*
 * A plain list adapter, with no checked position, that shows each entry's icon resource.
 */
package com.zenreria.zdzq.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.phlt.knttjrbx.vneydhum.R;
import com.zenreria.zdzq.entity.Tab2Entity1;

public final class Tab2Adapter3 extends BaseQuickAdapter<Tab2Entity1, BaseViewHolder> {
    public Tab2Adapter3() {
        super(R.layout.item_tab2_3);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tab2Entity1 item) {
        // The icon is a local resource id, so binding involves no loading step.
        helper.setImageResource(R.id.img, item.getIconRes());
    }
}
