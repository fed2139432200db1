package com.zenreria.zdzq.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.phlt.knttjrbx.vneydhum.R;
import com.zenreria.zdzq.entity.Images;

import f.d0.d.l;

/**
 * Rows show Images in item_tab3_2. Unlike Tab3Adapter, each picture is loaded from the item's URL
 * rather than from a bundled resource id.
 */
public final class Tab3Adapter2 extends BaseQuickAdapter<Images, BaseViewHolder> {
    public Tab3Adapter2() {
        super(R.layout.item_tab3_2, null, 2, null);
    }

    @Override
    protected void g(BaseViewHolder baseViewHolder, Images images) {
        l.e(baseViewHolder, "holder");
        l.e(images, "item");
        b.u(n()).r(images.getUrl()).o0((ImageView) baseViewHolder.getView(R.id.img));
    }
}
