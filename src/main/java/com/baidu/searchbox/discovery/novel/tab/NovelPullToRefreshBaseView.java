/*
 * Wraps a ListView in the pull-to-refresh base so that only pull-down refresh is possible, and
 * only once the list sits at its top. createRefreshableView builds the list and keeps it for the
 * top-of-list check. onScrollChanged notifies the optional listener when the vertical offset comes
 * back to rest after moving up from a negative value.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.ListView;

import com.baidu.searchbox.novelui.pullrefresh.PullToRefreshBase;

public class NovelPullToRefreshBaseView extends PullToRefreshBase<ListView>{
    private ListView mListView;
    private OnScrollUpEndListener mScrollListener;
    interface OnScrollUpEndListener {
        void onScrollUpEnd();
    }

    public NovelPullToRefreshBaseView(Context context, OnScrollUpEndListener listener) {
        super(context);
        mScrollListener = listener;
    }

    @Override
    protected ListView createRefreshableView(final Context context, final AttributeSet attrs) {
        ListView listView = new ListView(context);
        setRefreshableView(listView);
        setPullLoadEnabled(false);
        setPullRefreshEnabled(true);

        return listView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        return isFirstItemVisible();
    }

    @Override
    protected boolean isReadyForPullUp() {
        return false;
    }

    @Override
    public boolean isPullRefreshing() {
        return super.isPullRefreshing();
    }

    /**
     * Stores the list that isFirstItemVisible inspects; createRefreshableView calls it with the
     * list it builds.
     */
    protected void setRefreshableView(ListView listView) {
        mListView = listView;
    }

    private boolean isFirstItemVisible() {
        if (mListView == null) {
            return false;
        }
        final Adapter adapter = mListView.getAdapter();

        // A missing or empty adapter counts as being at the top, so pull-down works on an empty
        // list.
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }

        // With no children laid out, the top is taken as 0. The list is at the top only when
        // position 0 is the first visible item and its view is not scrolled above the list's top
        // edge.
        final int firstChildTop = mListView.getChildCount() > 0 ? mListView.getChildAt(0).getTop() : 0;
        return firstChildTop >= 0 && mListView.getFirstVisiblePosition() == 0;
    }

    @Override
    protected void onScrollChanged(final int l, final int la, final int oldl, final int oldla) {
        super.onScrollChanged(l, la, oldl, oldla);
        if (mScrollListener != null) {
            int mYpos = getScrollY();
            // Fires when the offset rises from a negative value to within 1px of zero while the
            // view's own scroll Y is also within 1px, e.g. oldla = -40 to la = 0.
            if(Math.abs(la) <= 1 && oldla < 0 && oldla < la && Math.abs(mYpos) <= 1) {
                mScrollListener.onScrollUpEnd();
            }
        }
    }

    public void dismissListViewDivider() {
        if (mListView != null) {
            mListView.setDivider(null);
        }
    }
}
