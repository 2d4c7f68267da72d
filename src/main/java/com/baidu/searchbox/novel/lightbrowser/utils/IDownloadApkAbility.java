/*
 * Pluggable handler that ApkDownloadManager calls to download an apk from a url.
 */
package com.baidu.searchbox.novel.lightbrowser.utils;

import android.content.Context;

/**
 * 下载apk ability
 */
public interface IDownloadApkAbility {
    void downloadApk(String url, Context context);
}
