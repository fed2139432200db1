/*
 * Shows FilterModel rows with an icon, a title and a check marker that is visible only on the
 * checked row.
 */
package com.zenreria.zdzq.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.phlt.knttjrbx.vneydhum.R;
import com.zenreria.zdzq.entity.FilterModel;

public final class FilterAdapter1 extends BaseCheckPositionAdapter<FilterModel, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder holder, FilterModel item) {
        holder.setImageResource(R.id.iv_item1, item.getIcon());
        holder.setText(R.id.tv_item, item.getTitle());
        // setVisible hides with INVISIBLE, so unchecked rows keep the marker's space and rows stay
        // aligned.
        holder.setVisible(R.id.iv_item2, this.checkedPosition == getItemPosition(item));
    }

    protected FilterAdapter1() {
        super(R.layout.item_filter1);
    }
}
