/*
 * Binds each Images item to an item_tab3_2 row by having Glide, on the adapter's context, load the
 * item's URL into the img view.
 */
package com.zenreria.zdzq.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.phlt.knttjrbx.vneydhum.R;
import com.zenreria.zdzq.entity.Images;

public final class Tab3Adapter2 extends BaseQuickAdapter<Images, BaseViewHolder> {
    public Tab3Adapter2() {
        super(R.layout.item_tab3_2);
    }

    @Override
    protected void convert(BaseViewHolder holder, Images item) {
        // The load runs on every bind, so into() on a recycled view replaces whatever request that
        // view held before.
        Glide.with(getContext()).load(item.getUrl()).into((ImageView) holder.getView(R.id.img));
    }
}
