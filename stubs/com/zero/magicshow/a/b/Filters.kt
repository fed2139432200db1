// Stand-in for the camera library's filter list, icons and names (not served).
package com.zero.magicshow.a.b

import com.zero.magicshow.core.filter.utils.MagicFilterType

object a {
    @JvmField
    val a = MagicFilterType.values()
}

object b {
    private val icons = intArrayOf(android.R.color.darker_gray, android.R.color.holo_orange_light,
        android.R.color.holo_blue_light, android.R.color.holo_orange_dark, android.R.color.holo_green_light)
    private val names = arrayOf("原图", "暖色", "冷色", "怀旧", "清新")

    @JvmStatic
    fun c(type: MagicFilterType) = icons[type.ordinal]

    @JvmStatic
    fun b(type: MagicFilterType) = names[type.ordinal]
}
