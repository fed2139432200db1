/*
 * Looks up a picture URL in the LitePal Images table, loads it with Glide as a bitmap, and places
 * a CustomDoodleView for it in doodleContainer. The button handlers forward to the doodle view,
 * and its listener callbacks enable the undo and redo buttons. a(...) receives a bitmap and writes
 * it to the save folder. Starter launches the screen with the type and position extras that
 * initViews reads.
 */
package com.zenreria.zdzq.activty;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.puzzle.game.app.R;
import com.zenreria.pickmedialib.ImageSaver;
import com.zenreria.zdzq.App;
import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.entity.Images;
import com.zenreria.zdzq.view.CustomDoodleView;

import cn.hzw.doodle.o;
import cn.hzw.doodle.p.a;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.List;

import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.LitePal;

/**
 * Draws on the picture at "position" of the Images rows of "type", the list ImageListActivity shows.
 */
public final class DoodleActivity extends AdActivity implements CustomDoodleView.DoodleStateListener, o {
    public static final Starter starter = new Starter();
    private CustomDoodleView doodleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doodle;
    }

    @Override
    protected void initViews() {
        // The position extra indexes this query result, so it must be below the result's size; a
        // missing position means 0.
        List<Images> images = LitePal.where("type =?", getIntent().getStringExtra("type")).find(Images.class);
        String url = images.get(getIntent().getIntExtra("position", 0)).getUrl();
        // Loading is asynchronous, so the doodle view is created and btnSave enabled only once the
        // bitmap arrives.
        Glide.with(this.activity).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                doodleView = new CustomDoodleView(DoodleActivity.this, bitmap, DoodleActivity.this);
                doodleView.setListener(DoodleActivity.this);
                ((FrameLayout) findViewById(R.id.doodleContainer)).addView(doodleView);
                findViewById(R.id.btnSave).setEnabled(true);
            }
        });
    }

    /**
     * These handlers use doodleView, which stays null until the bitmap has loaded.
     */
    public void undo(View view) {
        doodleView.d();
    }

    public void redo(View view) {
        doodleView.a(1);
    }

    public void save(View view) {
        doodleView.save();
    }

    @Override
    public void onTouchStateChanged(boolean touched) {
    }

    @Override
    public void onUndoStateChanged(boolean canUndo) {
        findViewById(R.id.btnUndo).setEnabled(canUndo);
    }

    @Override
    public void onRedoStateChanged(boolean canRedo) {
        findViewById(R.id.btnRedo).setEnabled(canRedo);
    }

    @Override
    public void a(a doodle, Bitmap bitmap) {
        ImageSaver.saveBitmap(this, bitmap, App.getContext().getSavePath());
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
    }

    public static final class Starter {
        private Starter() {
        }

        /**
         * Puts type in as a String and position as an Int, under the keys initViews reads.
         */
        public final void start(Context context, String type, int position) {
            AnkoInternals.internalStartActivity(context, DoodleActivity.class, new Pair[]{TuplesKt.to("type", type), TuplesKt.to("position", position)});
        }
    }
}
