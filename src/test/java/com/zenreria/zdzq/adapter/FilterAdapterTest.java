package com.zenreria.zdzq.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenreria.zdzq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterAdapterTest {
    private static void assertRows(RecyclerView list, int checked) {
        list.measure(0, 0);
        list.layout(0, 0, 2000, 300);
        String[] names = {"原图", "暖色", "冷色", "怀旧", "清新"};
        int[] icons = {0xFFAAAAAA, 0xFFFFBB33, 0xFF33B5E5, 0xFFFF8800, 0xFF99CC00};
        assertEquals(5, list.getChildCount());
        for (int i = 0; i < 5; i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_item);
            assertEquals(names[i], name.getText().toString());
            assertEquals(i == checked ? Color.WHITE : Color.BLACK, name.getCurrentTextColor());
            ImageView icon = list.getChildAt(i).findViewById(R.id.iv_item);
            assertEquals(icons[i], ((ColorDrawable) icon.getDrawable()).getColor());
        }
    }

    @Test
    public void bindsFiltersCheckedOneWhite() {
        Context host = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host, RecyclerView.HORIZONTAL, false));
        FilterAdapter adapter = new FilterAdapter();
        list.setAdapter(adapter);
        assertRows(list, 0);
        adapter.checkedPosition = 3;
        adapter.notifyDataSetChanged();
        assertRows(list, 3);
    }
}
