/*
 * Describes one labelled tile as an icon resource id plus a type string, and its companion's
 * getData returns three fixed tiles.
 */
package com.zenreria.zdzq.entity;

import com.phlt.knttjrbx.vneydhum.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * A tile with an icon resource id and a type label. Only type goes through checkNotNullParameter, and iconRes is not
 * checked.
 */
public final class Tab2Entity1 {
    /**
     * Sole Companion instance, because its constructor is private.
     */
    public static final Companion Companion = new Companion();
    private int iconRes;
    private String type;

    public Tab2Entity1(int iconRes, String type) {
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
        // The null check runs before assigning, so a rejected call keeps the old type.
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Each call builds three new Tab2Entity1 objects in order tab2_img1 to tab2_img3, pairing
         * each mipmap with its label.
         */
        public final List<Tab2Entity1> getData() {
            return CollectionsKt.listOf(new Tab2Entity1(R.mipmap.tab2_img1, "经典头像"), new Tab2Entity1(R.mipmap.tab2_img2, "酷炫头像"), new Tab2Entity1(R.mipmap.tab2_img3, "情侣头像"));
        }
    }
}
