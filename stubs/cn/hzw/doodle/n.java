// Stand-in for the doodle library's touch detector (not served).
package cn.hzw.doodle;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class n {
    private final GestureDetector detector;
    private final e_2 helper;

    public n(Context context, e_2 helper) {
        this.helper = helper;
        detector = new GestureDetector(context, helper);
    }

    boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            helper.up();
        }
        return true;
    }
}
