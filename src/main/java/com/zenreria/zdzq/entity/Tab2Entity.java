/*
 * Holds one category with a name and two groups, rv1 and rv2, each with a name, a list of Images
 * and a type string. The companion's getData builds a fixed set of four categories. Every
 * constructor and setter argument is checked against null, so no field can hold null.
 */
package com.zenreria.zdzq.entity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Tab2Entity {
    /**
     * The only Companion instance, since its constructor is private; Java callers reach getData
     * through Tab2Entity.Companion.getData().
     */
    public static final Companion Companion = new Companion();
    private String name;
    /**
     * rv1Data and rv2Data hold Images lists, and their getters return the stored list objects
     * rather than copies.
     */
    private List<Images> rv1Data;
    private String rv1Name;
    private String rv1type;
    private String rv2Name;
    private List<Images> rv2Data;
    private String rv2type;

    /**
     * All seven arguments pass through checkNotNullParameter before any field is assigned. The lists are stored as
     * given, not copied, so later changes by the caller show through the getters.
     */
    public Tab2Entity(String name, String rv1Name, List<Images> rv1Data, String rv1type, String rv2Name, List<Images> rv2Data, String rv2type) {
        // Checks run in argument order, so when several arguments are null the error names the
        // first one, for example name.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(rv1Name, "rv1Name");
        Intrinsics.checkNotNullParameter(rv1Data, "rv1Data");
        Intrinsics.checkNotNullParameter(rv1type, "rv1type");
        Intrinsics.checkNotNullParameter(rv2Name, "rv2Name");
        Intrinsics.checkNotNullParameter(rv2Data, "rv2Data");
        Intrinsics.checkNotNullParameter(rv2type, "rv2type");
        this.name = name;
        this.rv1Name = rv1Name;
        this.rv1Data = rv1Data;
        this.rv1type = rv1type;
        this.rv2Name = rv2Name;
        this.rv2Data = rv2Data;
        this.rv2type = rv2type;
    }

    public final String getName() {
        return this.name;
    }

    public final List<Images> getRv1Data() {
        return this.rv1Data;
    }

    public final String getRv1Name() {
        return this.rv1Name;
    }

    public final String getRv1type() {
        return this.rv1type;
    }

    public final List<Images> getRv2Data() {
        return this.rv2Data;
    }

    public final String getRv2Name() {
        return this.rv2Name;
    }

    public final String getRv2type() {
        return this.rv2type;
    }

    /**
     * The "<set-?>" string is the parameter name reported when null is passed. Each setter runs
     * its check before assigning, so a rejected call leaves the old value in place.
     */
    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setRv1Data(List<Images> rv1Data) {
        Intrinsics.checkNotNullParameter(rv1Data, "<set-?>");
        this.rv1Data = rv1Data;
    }

    public final void setRv1Name(String rv1Name) {
        Intrinsics.checkNotNullParameter(rv1Name, "<set-?>");
        this.rv1Name = rv1Name;
    }

    public final void setRv1type(String rv1type) {
        Intrinsics.checkNotNullParameter(rv1type, "<set-?>");
        this.rv1type = rv1type;
    }

    public final void setRv2Data(List<Images> rv2Data) {
        Intrinsics.checkNotNullParameter(rv2Data, "<set-?>");
        this.rv2Data = rv2Data;
    }

    public final void setRv2Name(String rv2Name) {
        Intrinsics.checkNotNullParameter(rv2Name, "<set-?>");
        this.rv2Name = rv2Name;
    }

    public final void setRv2type(String rv2type) {
        Intrinsics.checkNotNullParameter(rv2type, "<set-?>");
        this.rv2type = rv2type;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Each call builds new objects: four entities, each with two lists of four Images made
         * from two empty strings. In every entity rv1type repeats rv1Name and rv2type repeats
         * rv2Name; for example the first has rv1Name and rv1type both 唯美创作.
         */
        public final List<Tab2Entity> getData() {
            return CollectionsKt.listOf(new Tab2Entity("壁纸创作", "唯美创作", CollectionsKt.listOf(new Images("", ""), new Images("", ""), new Images("", ""), new Images("", "")), "唯美创作", "诗意创作", CollectionsKt.listOf(new Images("", ""), new Images("", ""), new Images("", ""), new Images("", "")), "诗意创作"), new Tab2Entity("治愈系", "温暖创作", CollectionsKt.listOf(new Images("", ""), new Images("", ""), new Images("", ""), new Images("", "")), "温暖创作", "柔和创作", CollectionsKt.listOf(new Images("", ""), new Images("", ""), new Images("", ""), new Images("", "")), "柔和创作"), new Tab2Entity("二次元", "ACG创作", CollectionsKt.listOf(new Images("", ""), new Images("", ""), new Images("", ""), new Images("", "")), "ACG创作", "虚拟创作", CollectionsKt.listOf(new Images("", ""), new Images("", ""), new Images("", ""), new Images("", "")), "虚拟创作"), new Tab2Entity("卡通类", "动漫创作", CollectionsKt.listOf(new Images("", ""), new Images("", ""), new Images("", ""), new Images("", "")), "动漫创作", "动画创作", CollectionsKt.listOf(new Images("", ""), new Images("", ""), new Images("", ""), new Images("", "")), "动画创作"));
        }
    }
}
