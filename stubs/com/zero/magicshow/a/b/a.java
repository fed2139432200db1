// Stand-in for the camera library's filter list (not served).
package com.zero.magicshow.a.b;

import com.zero.magicshow.core.filter.utils.MagicFilterType;

public final class a {
    /**
     * The filters a filter strip lists, no filter first.
     */
    public static final MagicFilterType[] a = MagicFilterType.values();
}
