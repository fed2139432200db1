/*
 * Shows integer items as images, each value used as a drawable resource id.
 */
package com.zenreria.zdzq.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.phlt.knttjrbx.vneydhum.R;

public final class Tab1Adapter1 extends BaseCheckPositionAdapter {
    public Tab1Adapter1() {
        super(R.layout.item_tab1_1);
    }

    protected void setImage(BaseViewHolder helper, int item) {
        helper.setImageResource(R.id.img, item);
    }


    @Override
    public void convert(BaseViewHolder helper, Object o) {
        // Items are cast to Number, so any item that is not a number throws ClassCastException
        // here.
        this.setImage(helper, ((Number) o).intValue());
    }
}
