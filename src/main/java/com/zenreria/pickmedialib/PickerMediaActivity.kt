/*
 * Lets the user pick images, videos or audio from local storage in a four-column grid and returns
 * the chosen items to the caller. onCreate inflates the layout and hands off to initView, which
 * reads a PickerMediaParameter and any preselected items from the launching Intent and builds the
 * adapter. It then either loads media at once or shows an empty view whose button requests storage
 * permission and loads on grant. Each loader callback replaces the adapter's list, then
 * updateEmptyView chooses between the grid and a no-items message. confirmSelection checks the
 * selection against the minimum count before setting the result and finishing.
 */
package com.zenreria.pickmedialib

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.R
import d.c.a.j

class PickerMediaActivity : Activity() {
    /**
     * Assigned in initView before any loader or limit listener can read it, so those callbacks
     * always see an initialized adapter.
     */
    private lateinit var adapter: PickerMediaAdapter
    private lateinit var pickerMediaParameter: PickerMediaParameter
    /**
     * Display noun derived from the media type, reused in the top bar title, every toast and both
     * empty-view messages.
     */
    private lateinit var title: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picker_media)
        initView()
    }

    private fun initView() {
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftBackImageButton().setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<QMUITopBarLayout>(R.id.topbar).addRightTextButton("确定", R.id.topbar_confirm)
            .setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View?) {
                    confirmSelection()
                }
            })
        // A missing extra falls back to a default PickerMediaParameter, so later getType,
        // getMaxCount and getMinCount calls never run on null.
        pickerMediaParameter =
            intent.getParcelableExtra<PickerMediaParameter>("PickerMediaOptions") ?: PickerMediaParameter()
        // Type 1 maps to images and 2 to videos; any other value, such as 0 or 3, maps to audio.
        // loadMedia uses the same mapping, so the title always matches the media loaded.
        title = when (pickerMediaParameter.getType()) {
            1 -> "图片"
            2 -> "视频"
            else -> "音频"
        }
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("选择$title")
        val mediaItemList =
            intent.getParcelableArrayListExtra<PickerMediaItem>("PickerMedia")
        // Preselected items reach the adapter only when the extra holds at least one item; null or
        // empty uses the two-argument constructor. Both start from an empty list that a loader
        // fills later.
        if (mediaItemList != null && mediaItemList.isNotEmpty()) {
            adapter = PickerMediaAdapter(
                java.util.ArrayList<PickerMediaItem>(),
                pickerMediaParameter.getMaxCount(),
                mediaItemList
            )
        } else {
            adapter = PickerMediaAdapter(
                java.util.ArrayList<PickerMediaItem>(),
                pickerMediaParameter.getMaxCount(),
            )
        }
        // Fired by the adapter when a selection would exceed the maximum; for type 1 with a
        // maximum of 9 the toast reads "最多9张图片".
        adapter.setOnLimitListener(object : PickerMediaAdapter.LimitListener {

            override fun onOverLimit() {
                val s = if (pickerMediaParameter.getType() == 1) {
                    "张"
                } else {
                    "个"
                }
                Toast.makeText(
                    this@PickerMediaActivity,
                    "最多" + pickerMediaParameter.getMaxCount() + s + title,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
        findViewById<RecyclerView>(R.id.recycler_picker_media).setLayoutManager(GridLayoutManager(this, 4))
        findViewById<RecyclerView>(R.id.recycler_picker_media).setAdapter(adapter)
        (findViewById<RecyclerView>(R.id.recycler_picker_media)
            .getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
        // If j.d returns true for either permission, media loads immediately and the permission
        // prompt is never shown.
        if (j.d(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            || j.d(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            loadMedia()
            return
        }
        // The button on this empty view asks for MANAGE_EXTERNAL_STORAGE through
        // PermissionRequester; nothing loads until onGranted runs.
        findViewById<QMUIEmptyView>(R.id.empty_view).show(false,
            "未授予访问存储权限，无法访问本地" + title + "！", "",
            "去授权", object : View.OnClickListener {

                override fun onClick(v: View?) {
                    PermissionRequester.requestPermission(
                        this@PickerMediaActivity,
                        "是否访问存储权限，访问本地文件",
                        object : PermissionRequester.PermissionCallback {

                            override fun onGranted() {
                                // A loading state replaces the permission message; updateEmptyView
                                // swaps it out once the loader calls back.
                                findViewById<QMUIEmptyView>(R.id.empty_view).show(
                                    true,
                                    "正在加载...", null,
                                    null, null
                                )
                                loadMedia()
                            }
                        },
                        Manifest.permission.MANAGE_EXTERNAL_STORAGE
                    )
                }
            })
    }

    /**
     * Runs after every load: any items hide the empty view and show the grid, while zero items
     * show "暂无" followed by the title.
     */
    private fun updateEmptyView() {
        if (adapter.getItemCount() > 0) {
            findViewById<QMUIEmptyView>(R.id.empty_view).hide()
            findViewById<RecyclerView>(R.id.recycler_picker_media).setVisibility(View.VISIBLE)
        } else {
            findViewById<QMUIEmptyView>(R.id.empty_view).show(false, "暂无$title", null, null, null)
        }
    }

    private fun loadImages() {
        MediaLoader.loadImages(this, object : MediaLoader.MediaLoadCallback {

            override fun onLoaded(pickerMediaItems: ArrayList<PickerMediaItem>) {
                adapter.setList(pickerMediaItems)
                updateEmptyView()
            }
        })
    }

    /**
     * Dispatches on the same type mapping as the title; each loader's callback funnels into
     * adapter.setList followed by updateEmptyView.
     */
    private fun loadMedia() {
        when (pickerMediaParameter.getType()) {
            1 -> loadImages()
            2 -> loadVideos()
            else -> loadAudios()
        }
    }

    private fun loadVideos() {
        MediaLoader.loadVideos(this, object : MediaLoader.MediaLoadCallback {

            override fun onLoaded(pickerMediaItems: ArrayList<PickerMediaItem>) {
                adapter.setList(pickerMediaItems)
                updateEmptyView()
            }
        })
    }

    private fun loadAudios() {
        MediaLoader.loadAudios(this, object : MediaLoader.MediaLoadCallback {

            override fun onLoaded(pickerMediaItems: ArrayList<PickerMediaItem>) {
                adapter.setList(pickerMediaItems)
                updateEmptyView()
            }
        })
    }

    /**
     * Checks run in order: an empty selection first, then the minimum. With a minimum of 3 and 2
     * images selected, the toast reads "最少3张图片" and the activity stays open.
     */
    private fun confirmSelection() {
        if (adapter.getSelectedItems().isEmpty()) {
            Toast.makeText(this, "请选择" + title, Toast.LENGTH_SHORT).show()
            return
        }
        if (adapter.getSelectedItems().size < pickerMediaParameter.getMinCount()) {
            val s = if (pickerMediaParameter.getType() == 1) {
                "张"
            } else {
                "个"
            }
            Toast.makeText(
                this,
                "最少" + pickerMediaParameter.getMinCount() + s + title,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // The selected items go back under the "PickerMediaOptions" key with result code 1000, so
        // the caller must read that key and expect that code.
        val intent = Intent()
        intent.putExtra(
            "PickerMediaOptions",
            adapter.getSelectedItems()
        )
        setResult(1000, intent)
        finish()
    }
}
