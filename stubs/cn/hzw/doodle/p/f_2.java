// Stand-in for the doodle library's selectable item type (not served): an item that a tap can select and that takes a size.
package cn.hzw.doodle.p;

public interface f_2 extends c {
    void setSize(float size);

    boolean contains(float x, float y);
}
