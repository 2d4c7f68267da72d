/*
 * Tracks the RecyclerView scroll state and accumulates scroll distance per direction in protected
 * fields that subclasses can read.
 */
package com.baidu.searchbox.reader.litereader.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 搜索框下滑的监听器
 */
public class ToggleSearchViewScrollListener extends RecyclerView.OnScrollListener {



    public static final String TAG="ToggleScrollListener";
    protected int accumulatedUpScroll = 0;
    protected int accumulatedDownScroll = 0;
    protected int lastScrollState = 0;
    protected int scrollState = 0;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        this.lastScrollState = this.scrollState;
        this.scrollState = newState;

    }
    @Override
    public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (recyclerView == null) {
            return;
        }
        //向上滑动
        if (dy<=0) {
            // Here dy is zero or negative, so accumulatedUpScroll grows more negative; for
            // example, two scrolls of -10 give -20. A downward scroll resets it only once the
            // downward sum exceeds 5. After a scroll of 3 it stays at -20, and after a further 4
            // (sum 7) it drops to 0.
            accumulatedUpScroll += dy;
            accumulatedDownScroll = 0;
        } else {
            //向下滑动
            accumulatedDownScroll += dy;
            if (accumulatedDownScroll > 5) {
                accumulatedUpScroll = 0;

            }
        }
    }



}
