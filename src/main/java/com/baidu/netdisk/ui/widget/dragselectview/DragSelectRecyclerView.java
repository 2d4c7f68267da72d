package com.baidu.netdisk.ui.widget.dragselectview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.AutoScrollHelper;

import com.baidu.netdisk.cloudimage.ui.timeline.listener.IDragSelectListener;
import com.baidu.netdisk.filelist.view.FileListRecyclerView;

/**
 * The pull-to-refresh list (FileListRecyclerView) whose items can be selected by dragging over
 * them after a long press (DragSelectViewHelper).
 */
public class DragSelectRecyclerView extends FileListRecyclerView implements IDragSelectView {

    protected DragSelectViewHelper mDragSelectViewHelper = new DragSelectViewHelper(this);

    public DragSelectRecyclerView(Context context) {
        super(context);
    }

    public DragSelectRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void dragToStartSelect(boolean isSelect, int firstSelected) {
        mDragSelectViewHelper.dragToStartSelect(isSelect, firstSelected);
    }

    public void setDragSelectListener(IDragSelectListener listener) {
        mDragSelectViewHelper.setDragSelectListener(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return mDragSelectViewHelper.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public AutoScrollHelper initAutoScrollHelper() {
        AutoScrollHelper helper = new AutoScrollHelper(this) {
            @Override
            public void scrollTargetBy(int deltaX, int deltaY) {
                scrollBy(0, deltaY);
            }

            @Override
            public boolean canTargetScrollHorizontally(int direction) {
                return false;
            }

            @Override
            public boolean canTargetScrollVertically(int direction) {
                return canScrollVertically(direction);
            }
        };
        return helper.setEnabled(true);
    }

    @Override
    public View findChildViewUnder(ViewGroup parent, float x, float y) {
        return findChildViewUnder(x, y);
    }

    @Override
    public ViewGroup getParentDragView() {
        return null;
    }
}
