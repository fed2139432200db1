// Stand-in for the doodle library's doodle type (not served): what the gesture callbacks and the save listener are given.
package cn.hzw.doodle.p;

public interface a {
}
