package com.baidu.searchbox.discovery.novel.tab.fragment;

/**
 * Interface of supporting pull-to-refresh in frame layout.
 *
 */
public interface IRefreshable {
    /**
     * Called by the containing frame when the user pulls down to refresh.
     */
    void pullToRefresh();
}
