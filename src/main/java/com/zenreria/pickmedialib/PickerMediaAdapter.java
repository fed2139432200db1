/*
 * Binds media items to rows with a Glide thumbnail, a name and a check mark, and keeps a selection
 * capped at maxCount that taps toggle. Selection is matched by path, so items passed in as already
 * selected mark the rows with the same path even when they are different objects.
 */
package com.zenreria.pickmedialib;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Media rows; a tap selects or unselects a row, up to maxCount.
 */
public class PickerMediaAdapter extends BaseQuickAdapter<PickerMediaItem, BaseViewHolder> {
    private final int maxCount;
    private final ArrayList<PickerMediaItem> selectedItems = new ArrayList<>();
    private LimitListener limitListener;

    public PickerMediaAdapter(List<PickerMediaItem> list, int maxCount) {
        super(R.layout.item_picker_media, list);
        this.maxCount = maxCount;
        setOnItemClickListener((adapter, view, position) -> toggle(position));
    }

    public PickerMediaAdapter(List<PickerMediaItem> list, int maxCount, List<PickerMediaItem> selected) {
        this(list, maxCount);
        selectedItems.addAll(selected);
    }

    public void setOnLimitListener(LimitListener limitListener) {
        this.limitListener = limitListener;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public ArrayList<PickerMediaItem> getSelectedItems() {
        return selectedItems;
    }

    private int indexOfSelected(PickerMediaItem item) {
        for (int i = 0; i < selectedItems.size(); i++) {
            if (selectedItems.get(i).getPath().equals(item.getPath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Example with maxCount 2 and two rows selected: tapping a selected row removes it, while
     * tapping a third row calls onOverLimit and changes nothing.
     */
    private void toggle(int position) {
        PickerMediaItem item = getItem(position);
        int index = indexOfSelected(item);
        if (index >= 0) {
            selectedItems.remove(index);
        } else if (selectedItems.size() < maxCount) {
            selectedItems.add(item);
        } else {
            if (limitListener != null) {
                limitListener.onOverLimit();
            }
            return;
        }
        // Only the tapped row is rebound; the other rows keep their current check marks.
        notifyItemChanged(position);
    }

    @Override
    protected void convert(BaseViewHolder holder, PickerMediaItem item) {
        Glide.with(getContext()).load(item.getPath()).into(holder.<ImageView>getView(R.id.iv_media));
        holder.setText(R.id.tv_name, item.getName());
        // The check mark is hidden for rows whose path is not in the selection.
        holder.setGone(R.id.tv_check, indexOfSelected(item) < 0);
    }

    public interface LimitListener {
        void onOverLimit();
    }
}
