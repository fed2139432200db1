// Stand-in for the Kotlin Android Extensions' view accessors of activity_camera.
package kotlinx.android.synthetic.main.activity_camera

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zenreria.zdzq.R
import com.zero.magicshow.core.widget.CameraFocusView

/**
 * Each access repeats findViewById and throws on a missing view; the real extensions cache views
 * and yield null.
 */
val Activity.tv_title get() = findViewById<TextView>(R.id.tv_title)!!
val Activity.fl_camera get() = findViewById<FrameLayout>(R.id.fl_camera)!!
val Activity.camera_focus_view get() = findViewById<CameraFocusView>(R.id.camera_focus_view)!!
val Activity.qib_take_photo get() = findViewById<View>(R.id.qib_take_photo)!!
val Activity.qib_camera_switch get() = findViewById<View>(R.id.qib_camera_switch)!!
val Activity.qib_option_toggle get() = findViewById<ImageView>(R.id.qib_option_toggle)!!
val Activity.iv_back get() = findViewById<View>(R.id.iv_back)!!
val Activity.iv_camera_option get() = findViewById<View>(R.id.iv_camera_option)!!
val Activity.ic_filter_switch get() = findViewById<ImageView>(R.id.ic_filter_switch)!!
val Activity.tv_filter_switch get() = findViewById<TextView>(R.id.tv_filter_switch)!!
val Activity.tv_filter get() = findViewById<View>(R.id.tv_filter)!!
