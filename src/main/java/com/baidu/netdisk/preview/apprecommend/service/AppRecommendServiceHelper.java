package com.baidu.netdisk.preview.apprecommend.service;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendProviderHelper;
import com.baidu.netdisk.statistics.BackgroundTask;

/**
 * Background work on the recommended-apps store, off the caller's thread. The receiver, where
 * given, hears 1 when the work found or did what was asked and 0 when not.
 */
public class AppRecommendServiceHelper {

    /**
     * Makes the recommend list ready for the app recommend page. The request that would refresh it
     * from the server exists nowhere in this app, so the stored list is what the page shows; the
     * receiver hears whether one is stored.
     */
    public static void startGetRecommendAppList(Context context, boolean force, final ResultReceiver receiver) {
        new BackgroundTask("GetRecommendAppList") {
            @Override
            protected void performExecute() {
                boolean stored = new AppRecommendProviderHelper().hasRecommends();
                if (receiver != null) {
                    receiver.send(stored ? 1 : 0, null);
                }
            }
        }.start();
    }

    /**
     * Forgets the APK downloads of an app once it is installed and has opened the file.
     */
    public static void startCleanRecommendAppList(Context context, final String packageName, final ResultReceiver receiver) {
        new BackgroundTask("CleanRecommendAppList") {
            @Override
            protected void performExecute() {
                new AppRecommendProviderHelper().deleteDownloadsByPackage(packageName);
                if (receiver != null) {
                    receiver.send(1, null);
                }
            }
        }.start();
    }
}
