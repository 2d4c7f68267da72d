package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list view of the app's file lists.
 */
public class PullWidgetListView extends ListView {

    /** Hears a refresh the list asks for. */
    public interface IOnPullDownListener {
        void onRefresh();
    }

    private IOnPullDownListener mRefreshListener;

    private boolean mRefreshing;

    public PullWidgetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(IOnPullDownListener listener) {
        mRefreshListener = listener;
    }

    public boolean canRefresh() {
        return mRefreshListener != null && !mRefreshing;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Starts a refresh as a pull would; false when one runs or no one listens. */
    public boolean triggerRefresh() {
        if (!canRefresh()) {
            return false;
        }
        mRefreshing = true;
        mRefreshListener.onRefresh();
        return true;
    }

    /** Ends the running refresh. */
    public void onRefreshComplete(boolean success) {
        mRefreshing = false;
    }
}
