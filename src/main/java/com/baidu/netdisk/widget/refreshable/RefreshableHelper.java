package com.baidu.netdisk.widget.refreshable;

import androidx.fragment.app.Fragment;

/**
 * Choosing the tab that is already shown refreshes its page, when the page can refresh.
 */
public final class RefreshableHelper {

    private RefreshableHelper() {
    }

    /** True when the page took the refresh. */
    public static boolean canRefreshOnSameTab(Fragment fragment) {
        if (!(fragment instanceof IRefreshable)) {
            return false;
        }
        IRefreshable refreshable = (IRefreshable) fragment;
        return refreshable.canRefresh() && !refreshable.isRefreshing() && refreshable.triggerRefresh();
    }
}
