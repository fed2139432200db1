/*
 * Checks the album filter list: the titles in order and, for each, the class of the filter
 * initFilter builds from its icon, with none for the first entry.
 */
package com.zenreria.zdzq.entity;

import static org.junit.Assert.assertEquals;

import com.hw.photomovie.a.*;

import org.junit.Test;

import java.util.*;

public class FilterModelTest {
    @Test
    public void albumListsTenFiltersOnceEachMappedToItsFilter() {
        // The loop's call is a second one, and the expected list still holds ten entries, so
        // repeated calls must not add items.
        FilterModel.getAlbumModel();
        List<Object> seen = new ArrayList<>();
        for (FilterModel model : FilterModel.getAlbumModel()) {
            d_2 filter = FilterModel.initFilter(model.getIcon());
            seen.add(model.getTitle());
            seen.add(filter == null ? null : filter.getClass());
        }
        assertEquals(Arrays.asList("原图", null, "黑白", c.class, "水彩", e_2.class, "雪花", g_2.class, "浮雕", b.class,
                "怀旧", f_2.class, "奶蓝", f_2.class, "加州", f_2.class, "旺角", f_2.class, "水雾", f_2.class), seen);
    }
}
