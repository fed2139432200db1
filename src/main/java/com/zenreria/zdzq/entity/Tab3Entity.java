/*
 * Describes one tile as an icon resource id plus a type string. Tab3Adapter shows only the icon,
 * and the companion's getData returns four fixed tiles in order.
 */
package com.zenreria.zdzq.entity;

import com.phlt.knttjrbx.vneydhum.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Tab3Entity {
    public static final Companion Companion = new Companion();
    private int iconRes;
    private String type;

    public Tab3Entity(int iconRes, String type) {
        // Only type is null-checked; iconRes is a primitive int, and any value, including 0, is
        // stored as given.
        Intrinsics.checkNotNullParameter(type, "type");
        this.iconRes = iconRes;
        this.type = type;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final String getType() {
        return this.type;
    }

    public final void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Each call builds four new objects, tab3_img1 to tab3_img4.
         */
        public final List<Tab3Entity> getData() {
            return CollectionsKt.listOf(new Tab3Entity(R.mipmap.tab3_img1, "趣味拼"), new Tab3Entity(R.mipmap.tab3_img2, "长图拼"), new Tab3Entity(R.mipmap.tab3_img3, "四格拼"), new Tab3Entity(R.mipmap.tab3_img4, "九宫格"));
        }
    }
}
