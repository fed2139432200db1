/*
 * Shows the stored Images records of one type in a three-column grid and starts DoodleActivity for
 * a tapped item. Callers launch it through the static Starter, which passes the "title" and "type"
 * extras. initViews reads them back to set the top bar title and filter the LitePal query, and the
 * click handler forwards the type with the item position. Views are fetched through
 * findCachedView, which keeps findViewById results per id.
 */
package com.zenreria.zdzq.activty;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.puzzle.game.app.R;
import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.adapter.Tab2Adapter2;
import com.zenreria.zdzq.entity.Images;
import com.zenreria.zdzq.util.decoration.GridSpaceItemDecoration;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.LitePal;

public final class ImageListActivity extends AdActivity {
    private Tab2Adapter2 adapter;
    /**
     * Starter's constructor is private, so this field holds the only instance.
     */
    public static final Starter starter = new Starter();
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_list;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).setTitle(getIntent().getStringExtra("title"));
        ((QMUITopBarLayout) findCachedView(R.id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageListActivity.this.finish();
            }
        });
        this.adapter = new Tab2Adapter2();
        ((RecyclerView) findCachedView(R.id.rv1)).setAdapter(this.adapter);
        ((RecyclerView) findCachedView(R.id.rv1)).setLayoutManager(new GridLayoutManager(this.context, 3));
        ((RecyclerView) findCachedView(R.id.rv1)).addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(this.activity, 10), QMUIDisplayHelper.dp2px(this.activity, 8)));
        // Filters on the type column with the "type" extra as a bound parameter. Click positions
        // index into this list's order.
        List<Images> images = LitePal.where("type =?", getIntent().getStringExtra("type")).find(Images.class);
        this.adapter.setList(images);
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String type = ImageListActivity.this.getIntent().getStringExtra("type");
                // Without a type extra the tap does nothing.
                if (type != null) {
                    DoodleActivity.starter.start(ImageListActivity.this.context, type, position);
                }
            }
        });
    }

    public static final class Starter {
        private Starter() {
        }

        public final void start(Context mContext, String title, String type) {
            AnkoInternals.internalStartActivity(mContext, ImageListActivity.class, new Pair[]{TuplesKt.to("title", title), TuplesKt.to("type", type)});
        }
    }

    /**
     * Creates the map on first use. On a miss it calls findViewById and stores the result, even
     * null. A stored null is looked up again next time, because get cannot tell it apart from an
     * absent key.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
