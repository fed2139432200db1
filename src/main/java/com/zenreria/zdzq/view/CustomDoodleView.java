/*
 * Extends a doodle view so that a DoodleStateListener learns whether the canvas is being touched
 * and whether undo and redo are available. Each overridden editing operation calls the base
 * implementation first and only then calls notifyListenerState, so the reported flags reflect the
 * counts after the change; several of them also pass null to selectionHelper.r. onTouch only
 * reports press and release and leaves the event unconsumed, while the touch detector built in
 * initHelpers is driven by selectionHelper.
 */
package com.zenreria.zdzq.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.e_2;
import cn.hzw.doodle.n;
import cn.hzw.doodle.o;
import cn.hzw.doodle.p.a;
import cn.hzw.doodle.p.f_2;

@SuppressLint("ViewConstructor")
public class CustomDoodleView extends DoodleView implements View.OnTouchListener {

    private e_2 selectionHelper;

    /**
     * Optional; while it is null, touches and undo/redo changes are simply not reported.
     */
    private DoodleStateListener listener;

    public CustomDoodleView(Context context, Bitmap bitmap, o config) {
        super(context, bitmap, config);
        // 初始化触摸手势与选择监听
        initHelpers(context);
    }

    private void initHelpers(Context context) {
        selectionHelper = new e_2(this, new e_2.c() {

            @Override
            public void a(a doodle, f_2 item, boolean selected) {
                //选中图形时的回调
                System.out.println("onSelectedItem");
            }

            @Override
            public void b(a doodle, float x, float y) {
                //创建可选中的item的回调
                System.out.println("onCreateSelectableItem");
            }
        });
        setDefaultTouchDetector(new n(context, selectionHelper));
        setOnTouchListener(this);
    }

    /**
     * Redo counts as available when getRedoItemCount() is above zero and undo when getItemCount()
     * is above zero. For example, with 3 items and no redo entries it reports canRedo false, then
     * canUndo true.
     */
    private void notifyListenerState() {
        if (listener != null) {
            listener.onRedoStateChanged(getRedoItemCount() > 0);
            listener.onUndoStateChanged(getItemCount() > 0);
        }
    }

    @Override
    public boolean a(int index) {
        System.out.println("redo");
        boolean result = super.a(index);
        selectionHelper.r(null);
        notifyListenerState();
        return result;
    }

    @Override
    public void b(cn.hzw.doodle.p.c item) {
        System.out.println("bottomItem");
        super.b(item);
        notifyListenerState();
    }

    @Override
    public void clear() {
        System.out.println("clear");
        super.clear();
        selectionHelper.r(null);
        notifyListenerState();
    }

    @Override
    public boolean d() {
        System.out.println("undo");
        boolean result = super.d();
        selectionHelper.r(null);
        notifyListenerState();
        return result;
    }

    @Override
    public void e(cn.hzw.doodle.p.c item) {
        System.out.println("removeItem");
        super.e(item);
        selectionHelper.r(null);
        notifyListenerState();
    }

    @Override
    public void f(cn.hzw.doodle.p.c item) {
        System.out.println("topItem");
        super.f(item);
        notifyListenerState();
    }

    @Override
    public void h(cn.hzw.doodle.p.c item) {
        System.out.println("addItem");
        super.h(item);
        notifyListenerState();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking with ACTION_MASK drops the pointer index bits, so only the first finger's down
        // and the final up or cancel are reported; extra fingers going down or up are not.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onTouchStateChanged(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onTouchStateChanged(false);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so it still goes on to the view's own touch
        // handling.
        return false;
    }

    public void setListener(DoodleStateListener listener) {
        this.listener = listener;
    }

    public interface DoodleStateListener {
        void onTouchStateChanged(boolean touched);

        void onUndoStateChanged(boolean canUndo);

        void onRedoStateChanged(boolean canRedo);
    }
    
    @Override
    public void setPen(cn.hzw.doodle.p.e_2 pen) {
        super.setPen(pen);
        selectionHelper.r(null);
    }
    
    @Override
    public void setSize(float size) {
        super.setSize(size);
        // The size is read back with getSize() after the base call, so the object from o() gets
        // the value the view actually stored; nothing more happens when o() returns null.
        if (selectionHelper.o() != null) {
            selectionHelper.o().setSize(getSize());
        }
    }
}
