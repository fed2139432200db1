/*
 * Runs one puzzle game screen. initViews sets up the back button and title, then builds a
 * PuzzleController over the PuzzleLayout, loads the image named by the "path" extra into it, and
 * registers this activity as the controller's level listener. Level updates come back through
 * showLevel, which rewrites the level label. addLevel and reduceLevel forward to the controller.
 */
package com.zenreria.zdzq.activty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.puzzle.game.app.R;
import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.view.PuzzleController;
import com.zenreria.zdzq.view.PuzzleLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class GameActivity extends AdActivity implements PuzzleController.LevelListener {
    /**
     * Created in initPuzzle, so every other method that uses it assumes initViews has already run.
     */
    private PuzzleController controller;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.puzzleLayout)
    PuzzleLayout puzzleLayout;
    @BindView(R.id.tvLevel)
    TextView tvLevel;

    private void attachController() {
        this.controller.setLevelListener(this);
    }

    private void initPuzzle() {
        // The key matches the one written by start, which is how callers supply the image.
        String path = getIntent().getStringExtra("path");
        // Looked up directly by the same ids as the bound fields, so the controller gets the view
        // from the current layout.
        this.puzzleLayout = findViewById(R.id.puzzleLayout);
        this.controller = new PuzzleController(this, this.puzzleLayout);
        this.tvLevel = findViewById(R.id.tvLevel);
        this.tvLevel.setText("难度等级：" + this.controller.getLevel());
        // The bitmap arrives asynchronously, so setMode below can run before the controller has an
        // image.
        Glide.with(this.activity).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                GameActivity.this.controller.setBitmap(bitmap);
            }
        });
        this.controller.setMode("gameModeNormal");
    }

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game;
    }

    @Override
    protected void initViews() {
        this.topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameActivity.this.finish();
            }
        });
        this.topBar.setTitle("华容道拼图");
        initPuzzle();
        // Must follow initPuzzle, because this call uses the controller that initPuzzle creates.
        attachController();
    }

    public void addLevel(View view) {
        this.controller.increaseLevel();
    }

    @Override
    public void showLevel(int level) {
        this.tvLevel.setText("难度等级：" + level);
    }

    @Override
    public void onLevelChanged(int level) {
        // Answers the controller's level-change callback by raising the level again. The label is
        // updated only through showLevel.
        this.controller.increaseLevel();
    }

    public void reduceLevel(View view) {
        this.controller.decreaseLevel();
    }
}
