/*
 * Footer for a list that can load more items, driven through the LoadMoreTrigger callbacks. onInit
 * either hides the footer or shows the idle load-more layout, and onLoadingMore shows the footer
 * with the refreshing layout and starts its rotating image. The two layouts are switched so that
 * one is visible and the other gone, and mIsRefreshing records which one is showing for
 * isRefreshing. The child views are looked up in the constructor, so both callbacks work on a
 * newly built instance.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.widget.customrecyclerview.LoadMoreTrigger;

public class LoadMoreFooterView extends RelativeLayout implements LoadMoreTrigger {
    private static final String TAG = "PullDownHeaderView";
    private RelativeLayout mRootView;
    private LinearLayout mFooterRefreshingLayout;
    private RotateImageView mFooterRefreshingRotateView;
    private LinearLayout mFooterLoadMoreLayout;
    /**
     * True while the refreshing layout is the one showing.
     */
    private boolean mIsRefreshing;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The footer layout is inflated into this view; the child views are looked up right after
     * inflating.
     */
    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.load_more_footer, this);
        mFooterRefreshingLayout = (LinearLayout) findViewById(R.id.layout_load_more_refreshing);
        mFooterLoadMoreLayout = (LinearLayout) findViewById(R.id.layout_load_more);
        mFooterRefreshingRotateView = (RotateImageView) findViewById(R.id.image_load_more_refreshing);
        mRootView = (RelativeLayout) findViewById(R.id.root);
    }

    private void setRefresh(boolean isRefresh) {
        mIsRefreshing = isRefresh;
    }

    /**
     * Becomes true on onLoadingMore and false on onInit(true); onInit(false) only hides the footer
     * and leaves the flag as it was.
     */
    public boolean isRefreshing() {
        return mIsRefreshing;
    }

    /**
     * Runs only when this view is itself inflated from XML; the constructor has already set
     * these fields, so an instance built in code has them too.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mFooterRefreshingLayout = (LinearLayout) findViewById(R.id.layout_load_more_refreshing);
        mFooterLoadMoreLayout = (LinearLayout) findViewById(R.id.layout_load_more);
        mFooterRefreshingRotateView = (RotateImageView) findViewById(R.id.image_load_more_refreshing);
        mRootView = (RelativeLayout) findViewById(R.id.root);
    }

    /**
     * Idle state: the load-more layout is visible and the refreshing layout is gone.
     */
    private void showFooterRefreshMore() {
        setRefresh(false);
        mFooterRefreshingLayout.setVisibility(View.GONE);
        mFooterLoadMoreLayout.setVisibility(View.VISIBLE);
    }

    private void showFooterRefreshing() {
        setRefresh(true);
        mFooterRefreshingLayout.setVisibility(View.VISIBLE);
        // The rotation is started each time the refreshing layout is shown.
        mFooterRefreshingRotateView.startRotate();
        mFooterLoadMoreLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingMore() {
        // The footer may have been hidden by onInit(false), so it is made visible before the
        // layouts are switched.
        setVisibility(View.VISIBLE);
        showFooterRefreshing();
    }

    @Override
    public void onInit(boolean canLoadMore) {
        if (canLoadMore) {
            setVisibility(View.VISIBLE);
            showFooterRefreshMore();
        } else {
            setVisibility(View.GONE);
        }
    }
}
