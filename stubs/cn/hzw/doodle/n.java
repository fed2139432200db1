// Stand-in for the doodle library's touch detector (not served).
package cn.hzw.doodle;

import android.content.Context;
import android.view.GestureDetector;

public class n extends GestureDetector {
    public n(Context context, e_2 helper) {
        super(context, helper);
    }
}
