// Stand-in for the doodle library's touch detector (not served): passes the view's touches to the gesture helper.
package cn.hzw.doodle;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class n {
    private final GestureDetector detector;
    private final e_2 helper;

    public n(Context context, e_2 helper) {
        this.helper = helper;
        this.detector = new GestureDetector(context, helper);
    }

    boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            helper.up();
        }
        return true;
    }
}
