/*
 * Keeps the Context given at construction and does nothing else.
 */
package com.baidu.netdisk.share;

import android.content.Context;

public class OfflineDownloadManager {

    private static final String TAG = "OfflineDownloadManager";

    private final Context mContext;

    public OfflineDownloadManager(Context context) {
        mContext = context;
    }
}
