package com.zenreria.zdzq.adapter;

import static org.junit.Assert.*;

import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.*;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.zenreria.zdzq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JigsawModelAdapterTest {
    /** A bound row's frame colour and preview line colour. */
    private int[] bind(BaseCheckPositionAdapter<PuzzleLayout, BaseViewHolder> adapter, int position) {
        RecyclerView parent = new RecyclerView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        parent.setLayoutManager(new GridLayoutManager(parent.getContext(), 3));
        parent.setAdapter(adapter);
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        View item = holder.itemView;
        item.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), 0);
        item.layout(0, 0, 120, item.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(120, item.getHeight(), Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(bitmap));
        View puzzle = holder.getView(R.id.item_puzzle);
        return new int[]{((ColorDrawable) holder.getView(R.id.qfl_item).getBackground()).getColor(),
                bitmap.getPixel(puzzle.getLeft() + 1, puzzle.getTop() + puzzle.getHeight() / 2)};
    }

    @Test
    public void eachAdapterBindsItsLayoutsWithTheCheckedOneApart() {
        for (var adapter : List.of(new JigsawModelAdapter(), new JigsawModelAdapter1(), new JigsawModelAdapter2())) {
            assertEquals(0xFF412B5F, bind(adapter, 1)[0]);
            adapter.checkedPosition = 1;
            assertArrayEquals(new int[]{0xFFFFEC44, Color.BLACK}, bind(adapter, 1));
            assertArrayEquals(new int[]{0xFF412B5F, Color.WHITE}, bind(adapter, 0));
        }
    }
}
