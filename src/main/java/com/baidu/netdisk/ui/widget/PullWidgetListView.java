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

    /** Hears the list's data change (after its adapter notified it). */
    public interface OnDataChangedListener {
        void onDataChanged();
    }

    private IOnPullDownListener mRefreshListener;

    private boolean mRefreshable = true;

    private OnDataChangedListener mDataChangedListener;

    private boolean mRefreshing;

    private OnScrollListener mScrollListener;

    private PreLoadScrollListener mPreLoadListener;

    public PullWidgetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Asks the callback to load the rows that come next whenever scrolling stops. */
    public void setOnPreLoadCallback(PreLoadScrollListener.OnPreLoadCallback callback) {
        mPreLoadListener = callback == null ? null : new PreLoadScrollListener(callback);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mScrollListener != null) {
                    mScrollListener.onScrollStateChanged(view, scrollState);
                }
                if (mPreLoadListener != null) {
                    mPreLoadListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (mScrollListener != null) {
                    mScrollListener.onScroll(view, first, visible, total);
                }
                if (mPreLoadListener != null) {
                    mPreLoadListener.onScroll(view, first, visible, total);
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        if (mPreLoadListener == null) {
            super.setOnScrollListener(listener);
        }
        mScrollListener = listener;
    }

    public void setOnRefreshListener(IOnPullDownListener listener) {
        mRefreshListener = listener;
    }

    public boolean canRefresh() {
        return mRefreshable && mRefreshListener != null && !mRefreshing;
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
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mScrollListener != null) {
                    mScrollListener.onScrollStateChanged(view, scrollState);
                }
                if (mPreLoadListener != null) {
                    mPreLoadListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (mScrollListener != null) {
                    mScrollListener.onScroll(view, first, visible, total);
                }
                if (mPreLoadListener != null) {
                    mPreLoadListener.onScroll(view, first, visible, total);
                }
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

    /** Takes the refresh away from the list: it refreshes no more. */
    public void removeRefreshView() {
        mRefreshable = false;
        mRefreshing = false;
    }

    /** Stops a scroll still running, as when the list's screen goes to the background. */
    public void resetScrollState() {
        smoothScrollBy(0, 0);
    }

    /** Checks or unchecks every row of the adapter (the headers and footers stay as they are). */
    public void setAllItemChecked(boolean checked) {
        int end = getCount() - getFooterViewsCount();
        for (int i = getHeaderViewsCount(); i < end; i++) {
            setItemChecked(i, checked);
        }
    }

    public void setCurrentItemChecked(int position) {
        setItemChecked(position, true);
    }

    public void clearCurrentItemChecked(int position) {
        setItemChecked(position, false);
    }

    public void setDataChangedListener(OnDataChangedListener listener) {
        mDataChangedListener = listener;
    }

    @Override
    protected void handleDataChanged() {
        super.handleDataChanged();
        if (mDataChangedListener != null) {
            mDataChangedListener.onDataChanged();
        }
    }
}
