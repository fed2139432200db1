// Stand-in for the doodle library's pen type (not served): the colour new strokes are drawn in.
package cn.hzw.doodle.p;

public class e_2 {
    public final int color;

    public e_2(int color) {
        this.color = color;
    }
}
