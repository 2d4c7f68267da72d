package com.baidu.netdisk.ui.widget;

import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells a list's owner which rows come next when scrolling stops, so it can load their thumbnails
 * ahead: the getPreLoadSize() adapter positions after the last visible row (or before the first
 * one, scrolling up).
 */
public class PreLoadScrollListener implements AbsListView.OnScrollListener {

    /** The list's owner: loads what the given adapter positions show. */
    public interface OnPreLoadCallback {
        void onPreLoad(List<Integer> positionList);

        int getPreLoadSize();
    }

    private final OnPreLoadCallback mCallback;

    private int mLastFirstVisible;

    private boolean mScrollingUp;

    public PreLoadScrollListener(OnPreLoadCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE || mCallback == null || view.getAdapter() == null) {
            return;
        }
        int count = view.getAdapter().getCount();
        int size = mCallback.getPreLoadSize();
        List<Integer> positions = new ArrayList<Integer>();
        if (mScrollingUp) {
            for (int i = view.getFirstVisiblePosition() - 1; i >= 0 && positions.size() < size; i--) {
                positions.add(i);
            }
        } else {
            for (int i = view.getLastVisiblePosition() + 1; i < count && positions.size() < size; i++) {
                positions.add(i);
            }
        }
        if (!positions.isEmpty()) {
            mCallback.onPreLoad(positions);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem != mLastFirstVisible) {
            mScrollingUp = firstVisibleItem < mLastFirstVisible;
            mLastFirstVisible = firstVisibleItem;
        }
    }
}
