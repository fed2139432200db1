/*
 * Tests the app's list adapters outside their screens. `show` puts a new RecyclerView with a
 * vertical LinearLayoutManager into a host activity, sets the adapter and optional rows, and lays
 * the list out 1080 pixels wide. `check` sets checkedPosition directly and lays the list out
 * again. `view`, `text` and `color` read views of a bound row of whichever list was shown last.
 * The tests check that the checked row looks different, that the collage layouts frame the checked
 * item, and that image rows show their pictures.
 */
package com.zenreria.zdzq.adapter;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.*;
import android.graphics.drawable.*;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.*;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenreria.zdzq.*;
import com.zenreria.zdzq.entity.*;

import org.junit.Test;

import java.util.List;

public class AdaptersTest extends TestSupport {
    private RecyclerView list;

    private void show(BaseQuickAdapter adapter, List rows) {
        Activity activity = host();
        // The assignment inside the call keeps `list` on the newest RecyclerView, so every helper
        // reads the last adapter shown.
        activity.setContentView(list = new RecyclerView(activity));
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // A null `rows` leaves the adapter's own data in place; adapters shown with null must
        // already hold rows.
        if (rows != null) {
            adapter.setList(rows);
        }
        layout();
    }

    private void check(BaseCheckPositionAdapter adapter, int position) {
        // notifyDataSetChanged rebinds every row with the new checked position, and the layout
        // that follows runs the binding at once.
        adapter.checkedPosition = position;
        adapter.notifyDataSetChanged();
        layout();
    }

    private void layout() {
        // 1080 | EXACTLY is an exact 1080-pixel width spec. A height of 0 is UNSPECIFIED, so the
        // list grows to its full content and every row is laid out and bound.
        list.measure(1080 | View.MeasureSpec.EXACTLY, 0);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    private <V extends View> V view(int row, int id) {
        // A row that is not laid out has no view holder.
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    private int color(int row, int id) {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) view(row, id)).getDrawable()).getBitmap();
        // Samples a quarter of the way into the picture, away from its edges. The image must be a
        // BitmapDrawable.
        return bitmap.getPixel(bitmap.getWidth() / 4, bitmap.getHeight() / 4);
    }

    private TextView text(int row, int id) {
        return view(row, id);
    }

    @Test
    public void checkedRowLooksApartAfterMoving() {
        Tab1Adapter tab1 = new Tab1Adapter();
        show(tab1, asList(new Tab1Entity("一", R.mipmap.tab3_img1, R.mipmap.tab3_img2), new Tab1Entity("二", R.mipmap.tab3_img3, R.mipmap.tab3_img4)));
        check(tab1, 1);
        assertEquals("二", text(1, R.id.tv_sel_name).getText().toString());
        // The checked Tab1 row shows its selected picture, sampled here.
        assertEquals(0xFFAED581, color(1, R.id.ic_sel_img));
        assertEquals(View.GONE, view(1, R.id.tv_nor_name).getVisibility());
        for (int row : new int[]{0, 1}) {
            View tab = list.getLayoutManager().findViewByPosition(row);
            // Only the checked tab draws this colour just inside its padding.
            assertEquals(row == 1, draw(tab).getPixel(tab.getPaddingLeft() + 1, tab.getPaddingTop() + 1) == 0xFFFFE0B2);
        }

        Tab2Adapter1 tab2 = new Tab2Adapter1();
        show(tab2, Tab2Entity.Companion.getData());
        check(tab2, 2);
        // An unchecked Tab2 row keeps its dark text, while the checked row turns white.
        assertEquals(0xFF030000, text(0, R.id.tv).getCurrentTextColor());
        assertEquals(Color.WHITE, text(2, R.id.tv).getCurrentTextColor());

        TypefaceAdapter typefaces = new TypefaceAdapter();
        show(typefaces, asList(Typeface.DEFAULT, Typeface.MONOSPACE));
        check(typefaces, 1);
        // TypefaceAdapter is the other way round: unchecked text is white and checked text is
        // black.
        assertEquals(Color.WHITE, text(0, R.id.tv_item).getCurrentTextColor());
        assertEquals(Color.BLACK, text(1, R.id.tv_item).getCurrentTextColor());

        FilterAdapter1 album = new FilterAdapter1();
        show(album, FilterModel.getAlbumModel());
        check(album, 3);
        assertEquals("雪花", text(3, R.id.tv_item).getText().toString());
        assertEquals(View.VISIBLE, view(3, R.id.iv_item2).getVisibility());
        // The check mark is visible only on the checked row. Other rows keep it INVISIBLE, so the
        // space stays reserved.
        assertEquals(View.INVISIBLE, view(0, R.id.iv_item2).getVisibility());

        FilterAdapter filters = new FilterAdapter();
        show(filters, null);
        check(filters, 3);
        assertEquals("怀旧", text(3, R.id.tv_item).getText().toString());
        assertEquals(Color.WHITE, text(3, R.id.tv_item).getCurrentTextColor());
        assertEquals(Color.BLACK, text(0, R.id.tv_item).getCurrentTextColor());
    }

    @Test
    public void collageLayoutsFrameTheCheckedOneApart() {
        // All three collage adapters share the same checked and unchecked look.
        for (BaseCheckPositionAdapter adapter : List.of(new JigsawModelAdapter(), new JigsawModelAdapter1(), new JigsawModelAdapter2())) {
            show(adapter, null);
            check(adapter, 1);
            for (int row : new int[]{0, 1}) {
                View puzzle = view(row, R.id.item_puzzle);
                assertEquals(row == 1 ? 0xFFFFEC44 : 0xFF412B5F, ((ColorDrawable) view(row, R.id.qfl_item).getBackground()).getColor());
                // The pixel one in from the left, halfway down the item, is black when checked and
                // white otherwise.
                assertEquals(row == 1 ? Color.BLACK : Color.WHITE, draw(puzzle).getPixel(1, puzzle.getHeight() / 2));
            }
        }
    }

    @Test
    public void imageRowsShowTheirPictures() throws Exception {
        // These rows are drawable resource ids.
        show(new Tab1Adapter1(), asList(R.mipmap.tab2_img2, R.mipmap.tab2_img3));
        assertEquals(0xFFF06292, color(1, R.id.img));
        show(new Tab2Adapter3(), Tab2Entity1.Companion.getData());
        assertEquals(0xFFE57373, color(0, R.id.img));
        show(new Tab3Adapter(), Tab3Entity.Companion.getData());
        assertEquals(0xFFAED581, color(3, R.id.img));
        show(new Tab3Adapter2(), asList(new Images(picture(Color.RED), "t")));
        // This adapter loads the picture from a file path asynchronously, so the test waits for a
        // drawable before sampling.
        await(() -> ((ImageView) view(0, R.id.img)).getDrawable() != null);
        assertEquals(Color.RED, color(0, R.id.img));
    }
}
