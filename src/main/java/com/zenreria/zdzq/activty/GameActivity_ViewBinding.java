/*
 * Injects the three views that GameActivity marks with @BindView, finding each by id in source and
 * casting it to its field's type.
 */
package com.zenreria.zdzq.activty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.puzzle.game.app.R;
import com.zenreria.zdzq.view.PuzzleLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class GameActivity_ViewBinding implements Unbinder {
    @UiThread
    public GameActivity_ViewBinding(GameActivity target, View source) {
        // findRequiredViewAsType throws an exception naming the field when the id is absent from
        // source or has the wrong type, so a layout missing any of these ids stops construction.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.puzzleLayout = Utils.findRequiredViewAsType(source, R.id.puzzleLayout, "field 'puzzleLayout'", PuzzleLayout.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    }

    @Override
    public void unbind() {
        // Bound views are not cleared here.
    }
}
