/*
 * Draws tab items in one of two visual states: the checked row shows its selected image, selected
 * title, background and tv2, and every other row shows only the normal image and title.
 */
package com.zenreria.zdzq.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.phlt.knttjrbx.vneydhum.R;
import com.zenreria.zdzq.entity.Tab1Entity;

public final class Tab1Adapter extends BaseCheckPositionAdapter<Tab1Entity, BaseViewHolder> {
    public Tab1Adapter() {
        super(R.layout.item_tab1);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tab1Entity item) {
        // Each row holds both states; convert toggles visibility instead of swapping one view's
        // content.
        ImageView ic_unsel_img = helper.getView(R.id.ic_nor_img);
        TextView tv_unselect_name = helper.getView(R.id.tv_nor_name);
        ImageView ic_sel_img = helper.getView(R.id.ic_sel_img);
        TextView tv_select_name = helper.getView(R.id.tv_sel_name);
        ImageView bg = helper.getView(R.id.bg);
        TextView tv2 = helper.getView(R.id.tv2);
        // Uses the holder's adapter position rather than an item lookup, so equal items in
        // different rows are told apart.
        if (helper.getAdapterPosition() == this.checkedPosition) {
            ic_unsel_img.setVisibility(View.GONE);
            tv_unselect_name.setVisibility(View.GONE);
            ic_sel_img.setVisibility(View.VISIBLE);
            tv_select_name.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            bg.setVisibility(View.VISIBLE);
            // Only the visible state gets its image and text; the hidden state keeps whatever an
            // earlier binding left in it.
            ic_sel_img.setImageResource(item.getSelImage());
            tv_select_name.setText(item.getTitle());
        } else {
            // The exact reverse of the branch above; every view in both branches must be set,
            // because recycled rows keep their last visibility.
            ic_unsel_img.setVisibility(View.VISIBLE);
            tv_unselect_name.setVisibility(View.VISIBLE);
            ic_sel_img.setVisibility(View.GONE);
            tv_select_name.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            bg.setVisibility(View.GONE);
            ic_unsel_img.setImageResource(item.getNorImage());
            tv_unselect_name.setText(item.getTitle());
        }
    }
}
