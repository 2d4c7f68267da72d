package com.baidu.netdisk.widget.refreshable;

/**
 * A page that its container can refresh (scroll to the top and reload).
 */
public interface IRefreshable {

    boolean isRefreshing();

    boolean canRefresh();

    /**
     * Starts a refresh; returns whether one was started.
     */
    boolean triggerRefresh();
}
