/*
 * Per-download callbacks kept in AdDownloadObserver's listener set, covering start, resume,
 * cancel, pause, progress, errors and a match-check result.
 */
package com.baidu.searchbox.ad.download;

import android.net.Uri;

public interface IDownloadSyncListener {
    void onProgressChanged(Uri uri, int totalSize);

    void onCheckResult(Uri uri, boolean isMatch);

    void onStart(Uri uri);

    void onResume(Uri uri);

    void onCancel(Uri uri);

    /**
     * 下载暂停
     */
    void onPause(Uri uri, int totalSize);

    void onError(Uri uri, int totalSize);

    /**
     * 下载异常
     */
    void onStopped(IDownloadListener.STATUS status);
}
