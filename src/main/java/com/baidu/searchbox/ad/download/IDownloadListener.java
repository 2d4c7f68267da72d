/*
 * Receives progress, success, pause, error and stop events for one download, each keyed by its URI
 * except the stop.
 */
package com.baidu.searchbox.ad.download;

import android.net.Uri;

public interface IDownloadListener {
    /**
     * Reasons passed to onStopped when a download ends abnormally.
     */
    public static enum STATUS{UNKNOW_ERROR, DOWNLOAD_FAIL, DOWNLOAD_UNSTART, PARAMETER_ERROR}

    void onProgressChanged(Uri uri, int totalSize);

    /**
     * 下载成功
     */
    void onSuccess(Uri uri);

    /**
     * 下载暂停
     */
    void onPause(Uri uri, int totalSize);

    void onError(Uri uri, int totalSize);

    /**
     * 下载异常
     */
    void onStopped(STATUS status);
}
