// Stand-in for the camera library's filter icons and names (not served): a colour swatch per filter.
package com.zero.magicshow.a.b;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

public final class b {
    private static final int[] ICONS = {android.R.color.darker_gray, android.R.color.holo_orange_light,
            android.R.color.holo_blue_light, android.R.color.holo_orange_dark, android.R.color.holo_green_light};
    private static final String[] NAMES = {"原图", "暖色", "冷色", "怀旧", "清新"};

    public static int c(MagicFilterType type) {
        return ICONS[type.ordinal()];
    }

    public static String b(MagicFilterType type) {
        return NAMES[type.ordinal()];
    }
}
