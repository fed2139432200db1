package com.zenreria.zdzq.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.zenreria.zdzq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JigsawModelAdapterTest {
    private final RecyclerView parent = new RecyclerView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    /** Binds a row and returns its frame colour and the colour of the preview's outer line. */
    private int[] bind(BaseCheckPositionAdapter<PuzzleLayout, BaseViewHolder> adapter, int position) {
        parent.setLayoutManager(new GridLayoutManager(parent.getContext(), 3));
        parent.setAdapter(adapter);
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        View item = holder.itemView;
        item.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(bitmap));
        View puzzle = holder.getView(R.id.item_puzzle);
        QMUIFrameLayout frame = holder.getView(R.id.qfl_item);
        assertTrue(frame.getRadius() > 0);
        return new int[]{((ColorDrawable) frame.getBackground()).getColor(), bitmap.getPixel(puzzle.getLeft() + 1, puzzle.getTop() + puzzle.getHeight() / 2)};
    }

    @Test
    public void eachAdapterBindsItsLayoutsWithTheCheckedOneApart() {
        int yellow = Color.parseColor("#FFEC44");
        int purple = Color.parseColor("#412B5F");
        for (BaseCheckPositionAdapter<PuzzleLayout, BaseViewHolder> adapter : java.util.List.of(new JigsawModelAdapter(), new JigsawModelAdapter1(), new JigsawModelAdapter2())) {
            assertTrue(adapter.getItemCount() > 1);
            assertEquals("none checked at first", purple, bind(adapter, 0)[0]);
            adapter.checkedPosition = 1;
            int[] checked = bind(adapter, 1);
            int[] other = bind(adapter, 0);
            assertEquals(yellow, checked[0]);
            assertEquals(Color.BLACK, checked[1]);
            assertEquals(purple, other[0]);
            assertEquals(Color.WHITE, other[1]);
        }
    }
}
