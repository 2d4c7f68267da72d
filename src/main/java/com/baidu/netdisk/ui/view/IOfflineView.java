/*
 * Data-refresh view contract for data of type T that also exposes its host Activity.
 */
package com.baidu.netdisk.ui.view;

import android.app.Activity;

public interface IOfflineView<T> extends IRefreshDataView<T> {
    Activity getActivity();
}
