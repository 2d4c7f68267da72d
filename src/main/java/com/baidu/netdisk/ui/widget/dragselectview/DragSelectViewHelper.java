package com.baidu.netdisk.ui.widget.dragselectview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.AutoScrollHelper;

import com.baidu.netdisk.cloudimage.ui.timeline.listener.IDragSelectListener;

/**
 * Drag selection for a view whose items carry their position as tag: after dragToStartSelect
 * (a long press on an item), each move selects (or clears) the items from the first one to the
 * one under the finger, and gives back those it passed over earlier; lifting the finger ends it.
 */
public class DragSelectViewHelper {

    private final IDragSelectView mView;

    private IDragSelectListener mListener;

    private AutoScrollHelper mAutoScrollHelper;

    private boolean mDragging;

    private boolean mSelect;

    private int mFirst = -1;

    private int mLast = -1;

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
        if (mAutoScrollHelper == null) {
            mAutoScrollHelper = mView.initAutoScrollHelper();
        }
    }

    /**
     * @return true while a drag selection consumes the touches
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return false;
        }
        if (mAutoScrollHelper != null) {
            mAutoScrollHelper.onTouch((View) mView, ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int position = positionAt(ev.getX(), ev.getY());
                if (position >= 0 && position != mLast) {
                    selectRange(position);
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

    private void selectRange(int position) {
        int oldStart = Math.min(mFirst, mLast);
        int oldEnd = Math.max(mFirst, mLast);
        int start = Math.min(mFirst, position);
        int end = Math.max(mFirst, position);
        mLast = position;
        if (mListener == null) {
            return;
        }
        for (int i = oldStart; i <= oldEnd; i++) {
            if (i < start || i > end) {
                mListener.setDragSelected(i, !mSelect);
            }
        }
        for (int i = start; i <= end; i++) {
            if (i < oldStart || i > oldEnd) {
                mListener.setDragSelected(i, mSelect);
            }
        }
    }

    private int positionAt(float x, float y) {
        ViewGroup parent = mView.getParentDragView() != null ? mView.getParentDragView() : (ViewGroup) mView;
        View child = mView.findChildViewUnder(parent, x, y);
        return child != null && child.getTag() instanceof Integer ? (Integer) child.getTag() : -1;
    }
}
