/*
 * Loads each image entry's URL into its row's ImageView with Glide, with no checked-state styling.
 */
package com.zenreria.zdzq.adapter;

import android.os.Build.VERSION_CODES;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.phlt.knttjrbx.vneydhum.R;
import com.zenreria.zdzq.entity.Images;

public final class Tab2Adapter2 extends BaseCheckPositionAdapter<Images, BaseViewHolder> {
    public Tab2Adapter2() {
        super(R.layout.item_tab2_2);
    }

    @Override
    @RequiresApi(api = VERSION_CODES.M)
    protected void convert(BaseViewHolder helper, Images item) {
        // Glide is bound to the adapter's context, and loading into the view supersedes any
        // earlier request on that recycled view.
        Glide.with(getContext()).load(item.getUrl()).into((ImageView) helper.getView(R.id.img));
    }
}
