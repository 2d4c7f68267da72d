/*
 * Callback interface with a single method, onRefresh, for refresh notifications.
 */
package com.baidu.netdisk.filelist.view;

public interface FileListRefreshListener {
    void onRefresh();
}
