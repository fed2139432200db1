/*
 * Shows a live filtered camera preview and takes one photo, which is saved to the gallery before
 * the screen closes. initCamera builds a MagicCameraView2 inside fl_camera, sizes it from the
 * frame's aspect once laid out, and wires focus on touch, the shutter, camera switching, the
 * options panel and the filter toggle. The filter type and title come from the Intent extras
 * written by start, and onResume reapplies that filter after a short delay. The take-photo
 * callback moves to the UI thread to save the bitmap to the app's image path and finish.
 */
package com.zenreria.zdzq.activty

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import com.zenreria.pickmedialib.ImageSaver
import com.zenreria.zdzq.App
import com.zenreria.zdzq.R
import com.zenreria.zdzq.ad.AdActivity
import com.zero.magicshow.a.a.c
import com.zero.magicshow.core.filter.utils.MagicFilterType
import com.zero.magicshow.core.widget.MagicCameraView2
import kotlinx.android.synthetic.main.activity_camera.*
import org.jetbrains.anko.startActivity

/**
 * 相机
 */
class CameraActivity : AdActivity() {

    /**
     * Created in initCamera via initContent; every listener and the delayed onResume task
     * dereference it.
     */
    private lateinit var cameraView: MagicCameraView2

    /**
     * Toggle flags flipped after each tap; filterEnabled starts true because onResume applies the
     * Intent's filter.
     */
    private var optionsShown = false
    private var filterEnabled = true

    companion object {
        val typeKey = "type"
        val titleKey = "title"

        /**
         * onResume and the filter toggle read typeKey back with a cast to MagicFilterType, so the
         * extra must hold that type.
         */
        fun start(mContext: Context, type: MagicFilterType, title: String) {
            mContext.startActivity<CameraActivity>(typeKey to type, titleKey to title)
        }
    }

    override fun getLayoutId() = R.layout.activity_camera

    override fun initContent() {
        initCamera()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initCamera() {
        cameraView = MagicCameraView2(this)
        tv_title.text = intent.getStringExtra(titleKey)
        cameraView.setZOrderOnTop(false)
        // The ratio is height over width, read once the frame is laid out. For example, a
        // 1080-wide, 1440-high frame gives about 1.333.
        fl_camera.post { cameraView.setRatio(fl_camera.height.toFloat() / fl_camera.width) }
        cameraView.setIsBackCamera(true)
        fl_camera.addView(cameraView)
        // Only ACTION_DOWN triggers the focus calls; returning false leaves the touch event
        // unconsumed by this listener.
        fl_camera.setOnTouchListener { _, event -> //定点对焦逻辑
            if (event.action == MotionEvent.ACTION_DOWN) {
                camera_focus_view.r(event.x, event.y)
                // When getCameraEngine2 returns null, the focus call is skipped and only
                // camera_focus_view.r has run.
                cameraView.getCameraEngine2()?.l(camera_focus_view.width, camera_focus_view.height, event.x, event.y,
                    object : com.zero.magicshow.b.a.a.f {
                        override fun a() {
                            camera_focus_view.o()
                        }
                    })
            }
            false
        }
        // Takes the photo; it arrives in the take-photo callback below.
        qib_take_photo.setOnClickListener {
            cameraView.p()
        }
        qib_camera_switch.setOnClickListener { switchCamera() }
        // 监听退出按钮
        iv_back.setOnClickListener { finish() }
        // 监听关闭选项
        qib_option_toggle.setOnClickListener {
            // Icon and panel change before optionsShown flips, so inside each branch the flag
            // still holds the state from before the tap.
            if (optionsShown) {
                qib_option_toggle.setImageResource(R.mipmap.ic_camera_top)
                //隐藏选项
                hideCameraOptions()
            } else {
                qib_option_toggle.setImageResource(R.mipmap.ic_camera_bottom)
                //显示选项
                showCameraOptions()
            }
            optionsShown = !optionsShown
        }
        // 监听切换滤镜按钮
        ic_filter_switch.setOnClickListener {
            // Turning off sets NONE and turning on reapplies the filter from the Intent extra; the
            // label shows the state just switched to.
            if (filterEnabled) {
                ic_filter_switch.setImageResource(R.mipmap.ic_filter_close)
                tv_filter_switch.text = "关闭"
                cameraView.setFilter(MagicFilterType.NONE)
            } else {
                ic_filter_switch.setImageResource(R.mipmap.ic_filter_open)
                tv_filter_switch.text = "开启"
                cameraView.setFilter(intent.getSerializableExtra(typeKey) as MagicFilterType)
            }
            filterEnabled = !filterEnabled
        }
        // 设置拍照回调
        cameraView.setTakePhotoListener(object : c {
            override fun a(bitmap: Bitmap) {
                // Posted to the UI thread because the body touches views and shows a Toast, which
                // must run there.
                runOnUiThread {
                    // 拍照按钮恢复可点击
                    qib_take_photo.isClickable = true
                    Toast.makeText(this@CameraActivity, "拍照成功，已保存到相册", Toast.LENGTH_SHORT).show()
                    ImageSaver.saveBitmap(this@CameraActivity, bitmap, App.getContext().getImagePath())
                    // 保存后结束页面
                    finish()
                }
            }
        })
    }


    private fun hideCameraOptions() {
        iv_camera_option.visibility = View.GONE
        tv_filter_switch.visibility = View.GONE
        tv_filter.visibility = View.GONE
        ic_filter_switch.visibility = View.GONE
    }

    private fun showCameraOptions() {
        iv_camera_option.visibility = View.VISIBLE
        tv_filter_switch.visibility = View.VISIBLE
        tv_filter.visibility = View.VISIBLE
        ic_filter_switch.visibility = View.VISIBLE
    }


    private fun switchCamera() {
        // A null engine makes the switch button do nothing.
        cameraView.getCameraEngine2()?.x()
    }

    override fun onResume() {
        super.onResume()
        // Each resume reapplies the Intent's filter 500 ms later, posted through qib_take_photo's
        // queue; this runs regardless of filterEnabled.
        qib_take_photo.postDelayed(
            {
                cameraView.setFilter(intent.getSerializableExtra(typeKey) as MagicFilterType)
            },
            500
        )

    }


    override fun onDestroy() {
        super.onDestroy()
    }


}
