package com.baidu.netdisk.ui.widget.dragselectview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.core.widget.AutoScrollHelper;

import com.baidu.netdisk.cloudimage.ui.timeline.listener.IDragSelectListener;

/**
 * A grid whose items can be selected by dragging over them after a long press
 * (DragSelectViewHelper).
 */
public class DragSelectGridView extends GridView implements IDragSelectView {

    protected DragSelectViewHelper mDragSelectViewHelper = new DragSelectViewHelper(this);

    public DragSelectGridView(Context context) {
        super(context);
    }

    public DragSelectGridView(Context context, AttributeSet attrs) {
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
                scrollListBy(deltaY);
            }

            @Override
            public boolean canTargetScrollHorizontally(int direction) {
                return false;
            }

            @Override
            public boolean canTargetScrollVertically(int direction) {
                return canScrollList(direction);
            }
        };
        return helper.setEnabled(true);
    }

    /** The grid's cell under the point (x, y in the grid). */
    @Override
    public View findChildViewUnder(ViewGroup parent, float x, float y) {
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (x >= child.getLeft() && x <= child.getRight() && y >= child.getTop() && y <= child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    @Override
    public ViewGroup getParentDragView() {
        return null;
    }
}
