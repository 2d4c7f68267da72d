package com.baidu.netdisk.widget.customrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of the finished-transfer folder page: a RecyclerView (the page sets its layout manager
 * and adapter).
 */
public class PullWidgetRecyclerView extends RecyclerView {

    /** How far (px) a pull from the list's top must go down to ask for a reload. */
    private static final int PULL_DISTANCE = 150;

    private boolean mRefreshEnabled;
    private boolean mRefreshing;
    private OnRefreshListener mRefreshListener;
    private float mPullStartY = -1;

    public PullWidgetRecyclerView(Context context) {
        super(context);
    }

    public PullWidgetRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
    }

    /** A pull that starts at the list's top and goes down far enough asks the listener to reload. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mPullStartY = canScrollVertically(-1) ? -1 : e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && mPullStartY >= 0) {
            if (mRefreshEnabled && !mRefreshing && mRefreshListener != null && e.getY() - mPullStartY > PULL_DISTANCE) {
                mRefreshing = true;
                mRefreshListener.onRefresh();
            }
            mPullStartY = -1;
        }
        return super.onTouchEvent(e);
    }

    /** Notes where a pull starts even when a row takes the down event. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mPullStartY = canScrollVertically(-1) ? -1 : e.getY();
        }
        return super.onInterceptTouchEvent(e);
    }
}
