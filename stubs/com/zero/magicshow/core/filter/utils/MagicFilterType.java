// Stand-in for the camera library's filter types (not served): no filter and a few colour filters.
package com.zero.magicshow.core.filter.utils;

public enum MagicFilterType {
    NONE, WARM, COOL, SEPIA, FRESH
}
