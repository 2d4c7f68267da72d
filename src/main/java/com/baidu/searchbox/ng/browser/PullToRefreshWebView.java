/*
 * Hosts an NgWebView in a pull-to-refresh container. createRefreshableView runs browser
 * initialization, then builds the web view through a configured factory or directly, timing only
 * the direct construction. isReadyForPullDown allows pulling only when the web view cannot scroll
 * further up, and pull-up is never allowed. Scroll changes reach an optional listener after the
 * base class has handled them.
 */
package com.baidu.searchbox.ng.browser;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.novelui.pullrefresh.PullToRefreshBase;
import com.baidu.searchbox.novelui.pullrefresh.RefreshableViewFactory;
import com.baidu.webkit.internal.monitor.SessionMonitorEngine;

public class PullToRefreshWebView extends PullToRefreshBase<NgWebView> {
    private static final String TAG = "PullToRefreshWebView";
    private static final boolean DEBUG = NgBrowserConfig.GLOBAL_DEBUG;

    /**
     * A negative direction asks about scrolling up; canScrollVertically(-1) returning false means
     * the content is at its top.
     */
    private static final int DIRECTION = -1;

    private OnPullToRefreshScrollChangeListener mOnPullToRefreshScrollChangeListener;

    public PullToRefreshWebView(Context context,
                                RefreshableViewFactory<NgWebView> factory) {
        super(context, factory);
    }

    public PullToRefreshWebView(Context context,
                                RefreshableViewFactory<NgWebView> factory, HEADERTYPE headerType) {
        super(context, factory, headerType);
    }

    public PullToRefreshWebView(Context context) {
        // The cast selects the AttributeSet constructor, because a bare null would be ambiguous
        // with the factory constructor.
        this(context, (AttributeSet) null);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    @Override
    protected NgWebView createRefreshableView(Context context, AttributeSet attrs) {
        // Runs before either creation path, so web views made by a factory also get an initialized
        // browser.
        BrowserInitializer.getInstance(context).initIfNeeded();
        // 设置了Factory时由Factory创建NgWebView
        RefreshableViewFactory<NgWebView> factory = getRefreshableFactory();
        if (factory != null) {
            return factory.create(context);
        }

        // Only direct construction is timed, reported to SessionMonitorEngine under the class's
        // simple name.
        long beginTime = System.currentTimeMillis();
        NgWebView webView = new NgWebView(context);
        SessionMonitorEngine.getInstance().recordWebViewTimeStamp(webView.getClass().getSimpleName(), System.currentTimeMillis() - beginTime);
        return webView;
    }

    @Override
    protected boolean isReadyForPullDown() {
        //判断WebView是否滑动到顶部，若滑动到顶部,则返回true，否则返回false:
        if (mRefreshableView == null) {
            // Without a view, pulling is not allowed.
            return false;
        }
        // Goes through NgWebView.canScrollVertically, which asks the implementation that is
        // actually loaded.
        return !ViewCompat.canScrollVertically(mRefreshableView, DIRECTION);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnPullToRefreshScrollChangeListener != null) {
            mOnPullToRefreshScrollChangeListener.onScrollChanged2(l, t, oldl, oldt);
        }
    }

    public void setOnPullToRefreshScrollChangeListener(OnPullToRefreshScrollChangeListener l) {
        mOnPullToRefreshScrollChangeListener = l;
    }

    @Override
    protected boolean isReadyForPullUp() {
        // Pull-up refresh is always disabled.
        return false;
    }

    public interface OnPullToRefreshScrollChangeListener {
        void onScrollChanged2(int l, int t, int oldl, int oldt);
    }
}
