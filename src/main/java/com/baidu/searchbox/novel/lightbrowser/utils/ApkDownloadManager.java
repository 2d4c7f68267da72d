/*
 * Process-wide singleton that opens an apk download url. It delegates to a registered
 * IDownloadApkAbility when one is set, and otherwise asks the system to view the url.
 */
package com.baidu.searchbox.novel.lightbrowser.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 下载apk入口
 */
public class ApkDownloadManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static ApkDownloadManager INSTANCE;

    private IDownloadApkAbility downloadAbility;

    private ApkDownloadManager(){}

    public static ApkDownloadManager getInstance() {
        if (INSTANCE == null) {
            synchronized (ApkDownloadManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ApkDownloadManager();
                }
            }
        }
        return INSTANCE;
    }

    public void setDownloadAbility(IDownloadApkAbility downloadAbility) {
        this.downloadAbility = downloadAbility;
    }

    /**
     * Without an ability, only an Activity context starts the view intent; any other context makes
     * this call do nothing.
     */
    public void openUrl(String url, Context context) {
        if (downloadAbility != null) {
            downloadAbility.downloadApk(url, context);
        } else {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (context instanceof Activity) {
                context.startActivity(intent);
            }
        }
    }
}
