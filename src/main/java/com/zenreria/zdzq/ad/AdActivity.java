/*
 * Sets up each subclass screen in a fixed order and gives it loading, tip and ad helpers. onCreate
 * stores the activity in three fields, inflates getLayoutId, binds ButterKnife views, then calls
 * initViews, initData and initContent, so all three hooks see bound views.
 */
package com.zenreria.zdzq.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every screen. There is no ad service here: the ad calls are a plain stand-in, a video ad
 * counts as watched and closed at once and a banner stays empty.
 */
public abstract class AdActivity extends AppCompatActivity {
    protected AppCompatActivity activity;
    protected Activity mActivity;
    protected Context context;
    /**
     * Holds at most one loading dialog at a time, and is null when none is shown.
     */
    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mActivity = this;
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
        initData();
        initContent();
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initContent() {
    }

    protected void showLoading(String text) {
        // Any dialog already shown is closed first, so repeated calls do not stack dialogs.
        dismissLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create();
        loadingDialog.show();
    }

    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected void showTip(View anchor, String text) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        // Places the toast at the anchor's left edge on screen, just below its bottom.
        toast.setGravity(Gravity.TOP | Gravity.START, location[0], location[1] + anchor.getHeight());
        toast.show();
    }

    protected void showVideoAd() {
        // adCloseCallBack runs synchronously, before showVideoAd returns.
        adCloseCallBack();
    }

    /**
     * Empty by default, so subclasses override it to act after showVideoAd.
     */
    protected void adCloseCallBack() {
    }

    protected void showBannerAd(FrameLayout container, ViewGroup bannerView) {
    }
}
