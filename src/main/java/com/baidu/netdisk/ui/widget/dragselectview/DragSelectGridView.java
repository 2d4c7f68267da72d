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
 * A grid whose cells (tagged with their position) can be selected by dragging over them after a
 * long press; the grid scrolls on when the finger nears its top or bottom edge.
 */
public class DragSelectGridView extends GridView implements IDragSelectView {

    private final DragSelectViewHelper mDragSelectViewHelper = new DragSelectViewHelper(this);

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
        if (mDragSelectViewHelper.dispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public View findChildViewUnder(ViewGroup parent, float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        return position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
    }

    @Override
    public ViewGroup getParentDragView() {
        return null;
    }

    @Override
    public AutoScrollHelper initAutoScrollHelper() {
        AutoScrollHelper autoScrollHelper = new AutoScrollHelper(this) {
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
        autoScrollHelper.setEnabled(true);
        return autoScrollHelper;
    }
}
