package com.zenreria.zdzq.entity;

import f.d0.d.g_2;
import f.d0.d.l;
import f.x.k;

import java.util.List;

/**
 * One category with a name and two image rows. Each row has a title, a list of Images and a type
 * string.
 */
public final class Tab2Entity {
    public static final Companion Companion = new Companion(null);
    private String name;
    private List<Images> rv1Data;
    private String rv1Name;
    private String rv1type;
    private String rv2Name;
    private List<Images> rv2Data;
    private String rv2type;

    /**
     * All seven arguments pass through l.e before any field is assigned. The lists are stored as
     * given, not copied, so later changes by the caller show through the getters.
     */
    public Tab2Entity(String name, String rv1Name, List<Images> rv1Data, String rv1type, String rv2Name, List<Images> rv2Data, String rv2type) {
        l.e(name, "name");
        l.e(rv1Name, "rv1Name");
        l.e(rv1Data, "rv1Data");
        l.e(rv1type, "rv1type");
        l.e(rv2Name, "rv2Name");
        l.e(rv2Data, "rv2Data");
        l.e(rv2type, "rv2type");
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

    public final void setName(String name) {
        l.e(name, "<set-?>");
        this.name = name;
    }

    public final void setRv1Data(List<Images> rv1Data) {
        l.e(rv1Data, "<set-?>");
        this.rv1Data = rv1Data;
    }

    public final void setRv1Name(String rv1Name) {
        l.e(rv1Name, "<set-?>");
        this.rv1Name = rv1Name;
    }

    public final void setRv1type(String rv1type) {
        l.e(rv1type, "<set-?>");
        this.rv1type = rv1type;
    }

    public final void setRv2Data(List<Images> rv2Data) {
        l.e(rv2Data, "<set-?>");
        this.rv2Data = rv2Data;
    }

    public final void setRv2Name(String rv2Name) {
        l.e(rv2Name, "<set-?>");
        this.rv2Name = rv2Name;
    }

    public final void setRv2type(String rv2type) {
        l.e(rv2type, "<set-?>");
        this.rv2type = rv2type;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Delegates to the private constructor. The static Companion field passes null here.
         */
        public Companion(g_2 marker) {
            this();
        }

        /**
         * Builds the data fresh on every call: 4 categories × 2 rows × 4 Images = 32 Images
         * objects. In each row the type string repeats the row title.
         */
        public final List<Tab2Entity> getData() {
            return k.j(new Tab2Entity("壁纸创作", "唯美创作", k.j(new Images("", ""), new Images("", ""), new Images("", ""), new Images("", "")), "唯美创作", "诗意创作", k.j(new Images("", ""), new Images("", ""), new Images("", ""), new Images("", "")), "诗意创作"), new Tab2Entity("治愈系", "温暖创作", k.j(new Images("", ""), new Images("", ""), new Images("", ""), new Images("", "")), "温暖创作", "柔和创作", k.j(new Images("", ""), new Images("", ""), new Images("", ""), new Images("", "")), "柔和创作"), new Tab2Entity("二次元", "ACG创作", k.j(new Images("", ""), new Images("", ""), new Images("", ""), new Images("", "")), "ACG创作", "虚拟创作", k.j(new Images("", ""), new Images("", ""), new Images("", ""), new Images("", "")), "虚拟创作"), new Tab2Entity("卡通类", "动漫创作", k.j(new Images("", ""), new Images("", ""), new Images("", ""), new Images("", "")), "动漫创作", "动画创作", k.j(new Images("", ""), new Images("", ""), new Images("", ""), new Images("", "")), "动画创作"));
        }
    }
}
