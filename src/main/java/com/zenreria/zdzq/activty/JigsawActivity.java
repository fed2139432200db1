/*
 * Builds a photo collage screen. It checks the layout type, piece count, theme id and picked media
 * sent in the launching intent, then loads each image into a SquarePuzzleView laid out by a
 * PuzzleUtils template. The user can replace, rotate or mirror the selected piece, set border
 * width or corner radius through one shared DegreeSeekBar, and pick a background colour in a panel
 * that the border and radius buttons close. Saving first asks for permission and shows a video ad;
 * when the ad closes, adCloseCallBack renders the view into a bitmap and hands it to
 * PsSaveActivity, and a RESULT_OK from there closes this screen. Views are reached through
 * findCachedView, which remembers each findViewById result.
 */
package com.zenreria.zdzq.activty;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenreria.pickmedialib.PickerMediaContract;
import com.zenreria.pickmedialib.PickerMediaItem;
import com.zenreria.pickmedialib.PickerMediaParameter;
import com.zenreria.zdzq.R;
import com.zenreria.pickmedialib.PermissionRequester;
import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.view.ColorPickerView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.xiaopo.flying.puzzle.DegreeSeekBar;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzleUtils;
import com.xiaopo.flying.puzzle.SquarePuzzleView;

import org.jetbrains.anko.internals.AnkoInternals;

import kotlin.Pair;
import kotlin.TuplesKt;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 拼图
 */
public final class JigsawActivity extends AdActivity implements View.OnClickListener {
    /**
     * Raw map from view id to View, created on the first findCachedView call and filled one id at
     * a time.
     */
    private HashMap viewCache;
    /**
     * Starting background, pure cyan (red 0, green 255, blue 255); it is also the middle swatch of
     * the colour list until the picker changes it.
     */
    private final int backgroundColor = Color.rgb(0, 255, 255);
    /**
     * Opens the media picker for replacing the selected piece. It is registered in initViews only
     * after the intent extras pass the check.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;
    /**
     * Opens PsSaveActivity with the rendered collage; its result decides whether this screen
     * finishes.
     */
    private ActivityResultLauncher<Intent> saveLauncher;
    /**
     * Template built from the intent extras; its area count is the number of loaded bitmaps that
     * must arrive before the pieces are added.
     */
    private PuzzleLayout mPuzzleLayout;

    /**
     * Static entry point whose start method writes the same extra names that initViews reads.
     */
    public static final Companion LAUNCHER = new Companion();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jigsaw;
    }

    @Override
    protected void initViews() {
        ((TextView) findCachedView(R.id.tv_title)).setText("快速拼图");

        ((QMUIAlphaImageButton) findCachedView(R.id.iv_back)).setOnClickListener(v -> finish());

        //保存
        ((QMUIAlphaImageButton) findCachedView(R.id.iv_save)).setOnClickListener(v -> {
            // The save button does not save directly: once permission is granted the callback
            // shows a video ad, and the capture happens later in adCloseCallBack.
            PermissionRequester.requestPermission(mActivity, "请求存储权限,读取本地图片", () -> showVideoAd(), Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        });

        //接收数据
        int type = getIntent().getIntExtra("Type", -1);
        // Each int extra defaults to -1, and the check below treats -1 as missing.
        int pieceSize = getIntent().getIntExtra("PieceSize", -1);
        int themeId = getIntent().getIntExtra("ThemeId", -1);
        // Items picked before launch; their paths are handed to Glide in loadBitmaps.
        ArrayList<PickerMediaItem> mediaModels = getIntent().getParcelableArrayListExtra("MediaModel");
        //参数效验
        if (mediaModels == null || mediaModels.isEmpty() || type == -1 || pieceSize == -1 || themeId == -1) {
            finish();
            return;
        }
        //获取图片结果回调
        pickerLauncher = registerForActivityResult(new PickerMediaContract(), result -> {
            //成功则加载图片
            if (result.isSuccess()) {
                // Only the first picked item is used. Its bitmap is decoded asynchronously and
                // passed to the puzzle view's replace.
                Glide.with(this).asBitmap().load(result.getResultData().get(0).getPath()).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ((SquarePuzzleView) findCachedView(R.id.puzzle_view)).replace(resource, "");
                    }

                    // Nothing is released here because the loaded bitmap is handed straight to the
                    // puzzle view.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
            }
        });

        //获取保存结果回调
        saveLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            //成功则关闭当前页面
            if (result.getResultCode() == RESULT_OK) {
                // Any other result code, such as a cancel, leaves the editor open with the collage
                // unchanged.
                finish();
            }
        });

        //处理模板
        mPuzzleLayout = PuzzleUtils.getPuzzleLayout(type, pieceSize, themeId);
        ((SquarePuzzleView) findCachedView(R.id.puzzle_view)).setPuzzleLayout(mPuzzleLayout);
        //加载图片
        ((SquarePuzzleView) findCachedView(R.id.puzzle_view)).post(() -> loadBitmaps(mediaModels));

        //初始化圆角/边框控制按钮
        ((DegreeSeekBar) findCachedView(R.id.degree_seek_bar)).setCurrentDegrees(((SquarePuzzleView) findCachedView(R.id.puzzle_view)).getLineSize());
        ((DegreeSeekBar) findCachedView(R.id.degree_seek_bar)).setDegreeRange(0, 30);

        ((DegreeSeekBar) findCachedView(R.id.degree_seek_bar)).setScrollingListener(new DegreeSeekBar.ScrollingListener() {
            @Override
            public void onScrollStart() {
            }

            @Override
            public void onScroll(int degrees) {
                // Negative scroll values are clamped, so border width and radius never go below 0.
                if (degrees < 0) {
                    degrees = 0;
                }
                // Border mode. Lines are drawn only for widths above zero: 0 turns inner and outer
                // lines off, and 12 draws both at size 12.
                if (((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle5)).isSelected()) {
                    boolean needDraw = degrees > 0;
                    ((SquarePuzzleView) findCachedView(R.id.puzzle_view)).setNeedDrawLine(needDraw);
                    ((SquarePuzzleView) findCachedView(R.id.puzzle_view)).setNeedDrawOuterLine(needDraw);
                    ((SquarePuzzleView) findCachedView(R.id.puzzle_view)).setLineSize(degrees);
                }
                // Radius mode. onClick deselects one of buttons 5 and 6 whenever the other is
                // chosen, so a scroll normally changes only one setting.
                if (((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle6)).isSelected()) {
                    ((SquarePuzzleView) findCachedView(R.id.puzzle_view)).setPieceRadian(degrees);
                }
            }

            @Override
            public void onScrollEnd() {
            }
        });

        //初始化各按钮事件
        setupListeners();

        //加载广告
        showBannerAd((FrameLayout) findCachedView(R.id.fl_ad), (ViewGroup) findViewById(R.id.bannerView2));
    }

    //设置所有事件
    private void setupListeners() {
        ((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle1)).setOnClickListener(this);
        ((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle2)).setOnClickListener(this);
        ((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle3)).setOnClickListener(this);
        ((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle4)).setOnClickListener(this);
        ((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle5)).setOnClickListener(this);
        ((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle6)).setOnClickListener(this);
        ((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle7)).setOnClickListener(this);
        ((ColorPickerView) findCachedView(R.id.color_picker_view)).setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            // A custom colour becomes the middle of three swatches (black, custom, white). The
            // background then follows the list's getColor(), not the raw picked value.
            @Override
            public void onColorChanged(ColorPickerView picker, int color) {
                ((ColorPickerView) findCachedView(R.id.color_list)).setColors(Color.BLACK, color, Color.WHITE);
                ((SquarePuzzleView) findCachedView(R.id.puzzle_view)).setBackgroundColor(((ColorPickerView) findCachedView(R.id.color_list)).getColor());
            }

            @Override
            public void onStartTracking(ColorPickerView picker) {
            }

            @Override
            public void onStopTracking(ColorPickerView picker) {
            }
        });
        ((SquarePuzzleView) findCachedView(R.id.puzzle_view)).setBackgroundColor(backgroundColor);
        ((ColorPickerView) findCachedView(R.id.color_list)).setColors(Color.BLACK, backgroundColor, Color.WHITE);
        ((ColorPickerView) findCachedView(R.id.color_list)).setOnColorPickerChangeListener(new ColorPickerView.OnColorPickerChangeListener() {
            // Tapping a swatch sets the background directly to that colour.
            @Override
            public void onColorChanged(ColorPickerView picker, int color) {
                ((SquarePuzzleView) findCachedView(R.id.puzzle_view)).setBackgroundColor(color);
            }

            @Override
            public void onStartTracking(ColorPickerView picker) {
            }

            @Override
            public void onStopTracking(ColorPickerView picker) {
            }
        });
    }

    //开始加载图片
    private void loadBitmaps(ArrayList<PickerMediaItem> models) {
        // The loading dialog stays up until the last expected bitmap callback arrives.
        showLoading("正在加载图片...");
        // Shared by every Glide callback below. Bitmaps are appended as each load finishes, so
        // their order follows completion order, not the order of models.
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (PickerMediaItem model : models) {
            Glide.with(this).asBitmap().load(model.getPath()).into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // A failed load adds the ic_qs placeholder bitmap, so the count still moves
                    // toward the area count.
                    bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_qs));
                    // Pieces are added once, when the count reaches the template's area count. For
                    // a four-area layout with four items, the fourth callback, success or failure,
                    // triggers addPieces.
                    if (bitmaps.size() == mPuzzleLayout.getAreaCount()) {
                        //加载完图片后隐藏弹窗
                        dismissLoading();
                        ((SquarePuzzleView) findCachedView(R.id.puzzle_view)).addPieces(bitmaps);

                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Same counting rule as the failure path, so successes and failures together
                    // reach the area count.
                    bitmaps.add(resource);
                    if (bitmaps.size() == mPuzzleLayout.getAreaCount()) {
                        //加载完图片后隐藏弹窗
                        dismissLoading();
                        ((SquarePuzzleView) findCachedView(R.id.puzzle_view)).addPieces(bitmaps);

                    }
                }
            });
        }


    }

    /**
     * Renders the current collage and passes it on to be saved. clearHandling and invalidate run
     * before the capture.
     */
    private void savePuzzle() {
        ((SquarePuzzleView) findCachedView(R.id.puzzle_view)).clearHandling();
        ((SquarePuzzleView) findCachedView(R.id.puzzle_view)).invalidate();

        //将拼图View转换成Bitmap
        Bitmap bitmap = Bitmap.createBitmap(((SquarePuzzleView) findCachedView(R.id.puzzle_view)).getWidth(),
                ((SquarePuzzleView) findCachedView(R.id.puzzle_view)).getHeight(), Bitmap.Config.ARGB_8888);
        // The view draws itself into this canvas, which is backed by the bitmap above.
        Canvas canvas = new Canvas(bitmap);
        ((SquarePuzzleView) findCachedView(R.id.puzzle_view)).draw(canvas);

        // PsSaveActivity.cache stores the bitmap, and its return value goes in the "path" extra.
        // saveLauncher then handles the result.
        saveLauncher.launch(new Intent(this, PsSaveActivity.class).putExtra("path", PsSaveActivity.cache(this, bitmap)));
    }

    @Override
    protected void adCloseCallBack() {
        // The capture is posted to the title view's queue, so it runs on a later main-thread pass
        // instead of inside the ad callback.
        super.adCloseCallBack();
        ((TextView) findCachedView(R.id.tv_title)).post(() -> savePuzzle());
    }

    @Override
    public void onClick(View v) {
        // Clicked views are matched against the cached views. The four edit actions need a
        // selected piece (getHandlingPiece non-null) and otherwise show a tip anchored on the
        // title.
        if (v.equals(findCachedView(R.id.qtv_puzzle1))) {
            //替换图片
            if (((SquarePuzzleView) findCachedView(R.id.puzzle_view)).getHandlingPiece() != null) {
                // picture() limits the picker to pictures. The result goes to pickerLauncher's
                // callback, which replaces the selected piece.
                PickerMediaParameter pickerMediaParameter = new PickerMediaParameter();
                pickerMediaParameter.picture();
                pickerLauncher.launch(pickerMediaParameter);
            } else {
                showTip(findCachedView(R.id.tv_title), "请先选中要替换的图片");
            }
        } else if (v.equals(findCachedView(R.id.qtv_puzzle2))) {
            //旋转
            if (((SquarePuzzleView) findCachedView(R.id.puzzle_view)).getHandlingPiece() != null) {
                ((SquarePuzzleView) findCachedView(R.id.puzzle_view)).rotate(90.0F);
            } else {
                // Shown when no piece is selected. Otherwise each tap rotates the piece 90
                // degrees, so four taps turn it fully around.
                showTip(findCachedView(R.id.tv_title), "请先选中要旋转的图片");
            }
        } else if (v.equals(findCachedView(R.id.qtv_puzzle3))) {
            //镜像
            if (((SquarePuzzleView) findCachedView(R.id.puzzle_view)).getHandlingPiece() != null) {
                ((SquarePuzzleView) findCachedView(R.id.puzzle_view)).flipHorizontally();
            } else {
                // With a selection, this branch mirrors the piece left to right; without one, only
                // the tip appears.
                showTip(findCachedView(R.id.tv_title), "请先选中要镜像的图片");
            }
        } else if (v.equals(findCachedView(R.id.qtv_puzzle4))) {
            //翻转
            if (((SquarePuzzleView) findCachedView(R.id.puzzle_view)).getHandlingPiece() != null) {
                ((SquarePuzzleView) findCachedView(R.id.puzzle_view)).flipVertically();
            } else {
                // With a selection, this branch flips the piece top to bottom; without one, only
                // the tip appears.
                showTip(findCachedView(R.id.tv_title), "请先选中要翻转的图片");
            }
        } else if (v.equals(findCachedView(R.id.qtv_puzzle5))) {
            //边框
            ((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle6)).setSelected(false);
            // Choosing border mode closes the colour panel and clears button 7, so the seek bar
            // and the panel are never both open from here.
            if (((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle7)).isSelected()) {
                ((ConstraintLayout) findCachedView(R.id.cl_jigsaw)).setVisibility(View.GONE);
                ((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle7)).setSelected(false);
            }
            // A second tap on an active border button hides the seek bar and clears the selection.
            // INVISIBLE keeps the bar's space in the layout, and the return skips reopening it.
            if (((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle5)).isSelected()) {
                if (((DegreeSeekBar) findCachedView(R.id.degree_seek_bar)).getVisibility() == View.VISIBLE) {
                    ((DegreeSeekBar) findCachedView(R.id.degree_seek_bar)).setVisibility(View.INVISIBLE);
                    ((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle5)).setSelected(false);
                    return;
                }
            }
            ((DegreeSeekBar) findCachedView(R.id.degree_seek_bar)).setVisibility(View.VISIBLE);
            ((DegreeSeekBar) findCachedView(R.id.degree_seek_bar)).setCurrentDegrees(((SquarePuzzleView) findCachedView(R.id.puzzle_view)).getLineSize());
            ((DegreeSeekBar) findCachedView(R.id.degree_seek_bar)).setDegreeRange(0, 30);
            ((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle5)).setSelected(true);
        } else if (v.equals(findCachedView(R.id.qtv_puzzle6))) {
            //圆角
            ((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle5)).setSelected(false);
            // Radius mode closes the colour panel the same way border mode does.
            if (((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle7)).isSelected()) {
                ((ConstraintLayout) findCachedView(R.id.cl_jigsaw)).setVisibility(View.GONE);
                ((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle7)).setSelected(false);
            }
            // A second tap on an active radius button hides the bar and returns. Otherwise the bar
            // is reloaded with the current radius, truncated to int, and a 0–100 range instead of
            // the border's 0–30.
            if (((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle6)).isSelected()) {
                if (((DegreeSeekBar) findCachedView(R.id.degree_seek_bar)).getVisibility() == View.VISIBLE) {
                    ((DegreeSeekBar) findCachedView(R.id.degree_seek_bar)).setVisibility(View.INVISIBLE);
                    ((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle6)).setSelected(false);
                    return;
                }
            }
            ((DegreeSeekBar) findCachedView(R.id.degree_seek_bar)).setCurrentDegrees((int) ((SquarePuzzleView) findCachedView(R.id.puzzle_view)).getPieceRadian());
            ((DegreeSeekBar) findCachedView(R.id.degree_seek_bar)).setVisibility(View.VISIBLE);
            ((DegreeSeekBar) findCachedView(R.id.degree_seek_bar)).setDegreeRange(0, 100);
            ((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle6)).setSelected(true);
        } else if (v.equals(findCachedView(R.id.qtv_puzzle7))) {
            //切换面板
            if (((DegreeSeekBar) findCachedView(R.id.degree_seek_bar)).getVisibility() == View.VISIBLE) {
                ((DegreeSeekBar) findCachedView(R.id.degree_seek_bar)).setVisibility(View.GONE);
                ((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle5)).setSelected(false);
                ((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle6)).setSelected(false);
            }
            ((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle7)).setSelected(!((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle7)).isSelected());
            ((ConstraintLayout) findCachedView(R.id.cl_jigsaw)).setVisibility(((QMUIAlphaTextView) findCachedView(R.id.qtv_puzzle7)).isSelected() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Holds the start helper. The private constructor leaves LAUNCHER as the only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * A null context is ignored without error. The pairs use the same extra keys initViews
         * reads, and Anko's internalStartActivity puts them into the intent.
         */
        public final void start(Context context, int type, int pieceSize, int themeId, ArrayList<PickerMediaItem> model) {
            if (context != null) {
                AnkoInternals.internalStartActivity(context, JigsawActivity.class, new Pair[]{
                        TuplesKt.to("Type", type),
                        TuplesKt.to("PieceSize", pieceSize),
                        TuplesKt.to("ThemeId", themeId),
                        TuplesKt.to("MediaModel", model)
                });
            }
        }
    }

    /**
     * Views are looked up lazily and cached by id. An id that findViewById cannot find stores
     * null, so it is looked up again on each call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
