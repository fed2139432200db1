/*
 * Shows the puzzle layouts from g_2.a() as rounded, non-interactive previews, with the checked one
 * drawn on yellow with black lines and the rest on purple with white lines.
 */
package com.zenreria.zdzq.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.phlt.knttjrbx.vneydhum.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzleView;
import com.xiaopo.flying.puzzle.g_2;

public class JigsawModelAdapter extends BaseCheckPositionAdapter<PuzzleLayout, BaseViewHolder> {
    public JigsawModelAdapter() {
        super(R.layout.item_jigsaw_model, g_2.a());
        // Set to -1 so no row starts highlighted, since getItemPosition never returns -1 for an
        // item in the list.
        checkedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, PuzzleLayout item) {
        QMUIFrameLayout qmuiFrameLayout = helper.findView(R.id.qfl_item);
        // The radius is 5 dp converted to pixels, e.g. 15 px on a 3x density screen.
        qmuiFrameLayout.setRadius(QMUIDisplayHelper.dp2px(getContext(), 5));
        PuzzleView puzzleView = helper.getView(R.id.item_puzzle);
        puzzleView.setNeedDrawLine(true);
        puzzleView.setNeedDrawOuterLine(true);
        // Touch is off, so the preview only displays the layout and row taps reach the list.
        puzzleView.setTouchEnable(false);
        puzzleView.setPuzzleLayout(item);
        int lineColor;
        // A duplicate layout object would match by its first index only.
        if (getItemPosition(item) == checkedPosition) {
            qmuiFrameLayout.setBackgroundColor(Color.parseColor("#FFEC44"));
            lineColor = Color.BLACK;
        } else {
            qmuiFrameLayout.setBackgroundColor(Color.parseColor("#412B5F"));
            lineColor = Color.WHITE;
        }
        // The line colour contrasts with the background chosen above, black on yellow and white on
        // purple.
        puzzleView.setLineColor(lineColor);

    }
}
