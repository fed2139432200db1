// Stand-in for the camera library's filter types (not served).
package com.zero.magicshow.core.filter.utils;

public enum MagicFilterType {
    NONE, WARM, COOL, SEPIA, FRESH
}
