/*
 * Download events keyed by Uri: progress as one value or as current of total, pause with a code,
 * and success.
 */
package com.baidu.searchbox.novel.player.callback;

import android.net.Uri;

/**
 * 下载回调
 *
 */
public interface IDownloadCallback {
    void onProgressChanged(Uri uri ,int progress);
    //暂停下载时回调
    void onPause(Uri uri ,int code);
    void onSuccess(Uri uri );
    void onProgress(Uri uri,long cur,long total);
}
