package com.zenreria.zdzq.adapter;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenreria.zdzq.R;
import com.zenreria.zdzq.TestSupport;
import com.zenreria.zdzq.entity.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private RecyclerView list;

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private void show(BaseQuickAdapter adapter, List rows, int checked) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setContentView(list = new RecyclerView(activity));
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.setList(rows);
        layout();
        if (checked > 0) {
            ((BaseCheckPositionAdapter) adapter).checkedPosition = checked;
            adapter.notifyDataSetChanged();
            layout();
        }
    }

    private void layout() {
        list.measure(1080 | View.MeasureSpec.EXACTLY, 0);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    private <V extends View> V view(int row, int id) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    private int color(int row, int id) {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) view(row, id)).getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 4, bitmap.getHeight() / 4);
    }

    private TextView text(int row, int id) {
        return view(row, id);
    }

    @Test
    public void checkedRowLooksApartAfterMoving() {
        show(new Tab1Adapter(), asList(new Tab1Entity("一", R.mipmap.tab3_img1, R.mipmap.tab3_img2),
                new Tab1Entity("二", R.mipmap.tab3_img3, R.mipmap.tab3_img4)), 1);
        assertEquals("二", text(1, R.id.tv_sel_name).getText().toString());
        assertEquals(0xFFAED581, color(1, R.id.ic_sel_img));
        assertEquals(View.GONE, view(1, R.id.tv_nor_name).getVisibility());
        assertEquals(View.GONE, view(0, R.id.bg).getVisibility());

        show(new Tab2Adapter1(), Tab2Entity.Companion.getData(), 2);
        assertEquals(0xFF030000, text(0, R.id.tv).getCurrentTextColor());
        assertEquals(Color.WHITE, text(2, R.id.tv).getCurrentTextColor());

        show(new TypefaceAdapter(), asList(Typeface.DEFAULT, Typeface.MONOSPACE), 1);
        assertEquals(Color.WHITE, text(0, R.id.tv_item).getCurrentTextColor());
        assertEquals(Color.BLACK, text(1, R.id.tv_item).getCurrentTextColor());

        show(new FilterAdapter1(), FilterModel.getAlbumModel(), 3);
        assertEquals("雪花", text(3, R.id.tv_item).getText().toString());
        assertEquals(View.VISIBLE, view(3, R.id.iv_item2).getVisibility());
        assertEquals(View.INVISIBLE, view(0, R.id.iv_item2).getVisibility());
    }

    @Test
    public void imageRowsShowTheirPictures() throws Exception {
        show(new Tab1Adapter1(), asList(R.mipmap.tab2_img2, R.mipmap.tab2_img3), 0);
        assertEquals(0xFFF06292, color(1, R.id.img));
        show(new Tab2Adapter3(), Tab2Entity1.Companion.getData(), 0);
        assertEquals(0xFFE57373, color(0, R.id.img));
        show(new Tab3Adapter(), Tab3Entity.Companion.getData(), 0);
        assertEquals(0xFFAED581, color(3, R.id.img));

        String path = TestSupport.picture(list.getContext().getCacheDir(), "p.png", Color.RED, 64);
        show(new Tab3Adapter2(), asList(new Images(path, "t")), 0);
        TestSupport.await(() -> ((ImageView) view(0, R.id.img)).getDrawable() != null);
        assertEquals(Color.RED, color(0, R.id.img));
    }
}
