/*
 * Pull-to-refresh container over a plain FrameLayout that allows only pulling down.
 * isReadyForPullDown always returns true and isReadyForPullUp always false, so a pull-down can
 * start whatever the content's scroll position and a pull-up never starts.
 */
package com.baidu.searchbox.discovery.novel.tab.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.searchbox.novelui.pullrefresh.PullToRefreshBase;

/**
 * Pull-to-refresh view for webpage which can only support pull-down effect.
 */
public class NovelWebTabPullToRefreshView extends PullToRefreshBase<FrameLayout>{

    public NovelWebTabPullToRefreshView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout createRefreshableView(Context context, AttributeSet attrs) {

        FrameLayout framelayout = new FrameLayout(context);

        return framelayout;
    }

    @Override
    public boolean isPullRefreshing() {
        return super.isPullRefreshing();
    }

    @Override
    protected boolean isReadyForPullDown() {
        return true;
    }

    @Override
    protected boolean isReadyForPullUp() {
        return false;
    }
}
