package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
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
        return mRefreshListener != null && !mRefreshing && mRefreshable;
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

    /** Hears a refresh and the request for the next page, which the list makes at its end. */
    public interface IPullListener extends IOnPullDownListener {
        void onLoadMore();
    }

    private IPullListener mPullListener;

    private boolean mRefreshable = true;

    private boolean mHasMore;

    private boolean mLoadingMore;

    public void setOnPullListener(IPullListener listener) {
        mPullListener = listener;
        setOnRefreshListener(listener);
    }

    /** Whether a pull refreshes (a list in edit mode does not). */
    public void setIsRefreshable(boolean refreshable) {
        mRefreshable = refreshable;
    }

    /** Asks for the next page once the last row shows. */
    public void showLoadMoreFooter() {
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (mPullListener != null && total > 0 && first + visible >= total && canLoadMore()) {
                    mPullListener.onLoadMore();
                }
            }
        });
    }

    public boolean canLoadMore() {
        return mHasMore && !mLoadingMore;
    }

    public void setLoadingMore() {
        mLoadingMore = true;
    }

    /** A page came in; hasMore tells whether another may follow. */
    public void setLoadMoreFinished(boolean hasMore) {
        mLoadingMore = false;
        mHasMore = hasMore;
    }

    public void setAllItemChecked(boolean checked) {
        for (int i = getHeaderViewsCount(); i < getCount() - getFooterViewsCount(); i++) {
            setItemChecked(i, checked);
        }
    }

    /** Stops a fling (the list leaves the screen). */
    public void resetScrollState() {
        smoothScrollBy(0, 0);
    }

    public void setCurrentItemChecked(int position) {
        setItemChecked(position, true);
    }
}
