package com.baidu.netdisk.ui.widget.dragselectview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.core.widget.AutoScrollHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.cloudimage.ui.timeline.listener.IDragSelectListener;

/**
 * Drag selection for an IDragSelectView: after dragToStartSelect (a long press on an item), the
 * items from that one to the one under the finger take the chosen state as the finger moves (those
 * the range leaves again take the other), the list scrolls by itself near its edges, and lifting
 * the finger ends the selection. While it runs, the view's own touch handling gets no event.
 */
public class DragSelectViewHelper {

    private final IDragSelectView mView;
    private IDragSelectListener mListener;
    private AutoScrollHelper mAutoScrollHelper;
    private boolean mDragging;
    private boolean mSelect;
    private int mFirst;
    private int mLast;

    public DragSelectViewHelper(IDragSelectView view) {
        mView = view;
    }

    public void setDragSelectListener(IDragSelectListener listener) {
        mListener = listener;
    }

    public void dragToStartSelect(boolean isSelect, int firstSelected) {
        mDragging = true;
        mSelect = isSelect;
        mFirst = firstSelected;
        mLast = firstSelected;
    }

    /** @return true when a drag selection took the event */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return false;
        }
        if (mAutoScrollHelper == null) {
            mAutoScrollHelper = mView.initAutoScrollHelper();
        }
        View list = (View) mView;
        mAutoScrollHelper.onTouch(list, ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int position = positionUnder(ev.getX(), ev.getY());
                if (position >= 0 && position != mLast) {
                    moveTo(position);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mListener != null) {
                    mListener.dragSelectEnd(Math.min(mFirst, mLast), Math.max(mFirst, mLast));
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void moveTo(int position) {
        int oldLow = Math.min(mFirst, mLast);
        int oldHigh = Math.max(mFirst, mLast);
        int low = Math.min(mFirst, position);
        int high = Math.max(mFirst, position);
        mLast = position;
        if (mListener == null) {
            return;
        }
        for (int i = Math.min(oldLow, low); i <= Math.max(oldHigh, high); i++) {
            boolean inNew = i >= low && i <= high;
            boolean inOld = i >= oldLow && i <= oldHigh;
            if (inNew != inOld) {
                mListener.setDragSelected(i, inNew == mSelect);
            }
        }
    }

    /** The position of the item under the point, -1 for none. */
    private int positionUnder(float x, float y) {
        ViewGroup list = (ViewGroup) mView;
        ViewGroup parent = mView.getParentDragView() != null ? mView.getParentDragView() : list;
        View child = mView.findChildViewUnder(parent, x, y);
        while (child != null && child.getParent() != list) {
            child = child.getParent() instanceof View ? (View) child.getParent() : null;
        }
        if (child == null) {
            return -1;
        }
        if (list instanceof RecyclerView) {
            return ((RecyclerView) list).getChildAdapterPosition(child);
        }
        return ((AbsListView) list).getPositionForView(child);
    }
}
