/*
 * Supplies the filter picker's entries and maps each picked entry to a filter object.
 * getAlbumModel fills a shared static list once with ten icon/title pairs. initFilter takes one of
 * those icon drawable ids and returns the matching filter instance, or null for the unfiltered
 * entry.
 */
package com.zenreria.zdzq.entity;

import android.annotation.SuppressLint;

import com.hw.photomovie.a.b;
import com.hw.photomovie.a.c;
import com.hw.photomovie.a.d_2;
import com.hw.photomovie.a.e_2;
import com.hw.photomovie.a.f_2;
import com.hw.photomovie.a.g_2;
import com.phlt.knttjrbx.vneydhum.R;

import java.util.ArrayList;

public class FilterModel {
    private static final ArrayList<FilterModel> imageModel = new ArrayList<>();
    private static final ArrayList<FilterModel> videoModel = new ArrayList<>();
    private static final ArrayList<FilterModel> albumModel = new ArrayList<>();

    private final int icon;
    private final String title;

    public FilterModel(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public static ArrayList<FilterModel> getAlbumModel() {
        // The isEmpty guard makes filling lazy and one-time: the first call adds ten entries and
        // later calls return that same list. A caller's changes to it are seen by every later
        // caller, and a cleared list is refilled on the next call.
        if (albumModel.isEmpty()) {
            albumModel.add(new FilterModel(R.drawable.filter_default, "原图"));
            albumModel.add(new FilterModel(R.drawable.filter_gray, "黑白"));
            albumModel.add(new FilterModel(R.drawable.filter_kuwahara, "水彩"));
            albumModel.add(new FilterModel(R.drawable.filter_snow, "雪花"));
            albumModel.add(new FilterModel(R.drawable.filter_cameo, "浮雕"));
            albumModel.add(new FilterModel(R.drawable.filter_1, "怀旧"));
            albumModel.add(new FilterModel(R.drawable.filter_2, "奶蓝"));
            albumModel.add(new FilterModel(R.drawable.filter_3, "加州"));
            albumModel.add(new FilterModel(R.drawable.filter_4, "旺角"));
            albumModel.add(new FilterModel(R.drawable.filter_5, "水雾"));
        }
        return albumModel;
    }

    /**
     * The switch keys on the same drawable ids stored as icons, so
     * initFilter(getAlbumModel().get(i).getIcon()) yields that entry's filter; for example
     * filter_3 gives new f_2(f_2.b.C).
     */
    @SuppressLint("NonConstantResourceId")
    public static d_2 initFilter(int imageID) {
        switch (imageID) {
            case R.drawable.filter_gray:
                return new c();
            case R.drawable.filter_cameo:
                return new b();
            case R.drawable.filter_kuwahara:
                return new e_2();
            case R.drawable.filter_1:
                return new f_2(f_2.b.A);
            case R.drawable.filter_2:
                return new f_2(f_2.b.B);
            case R.drawable.filter_3:
                return new f_2(f_2.b.C);
            case R.drawable.filter_4:
                return new f_2(f_2.b.D);
            case R.drawable.filter_5:
                return new f_2(f_2.b.E);
            case R.drawable.filter_snow:
                return new g_2();
            // filter_default and any id not listed both give null, so callers must treat null as
            // no filter.
            case R.drawable.filter_default:
            default:
                return null;
        }
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
