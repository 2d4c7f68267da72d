package com.baidu.netdisk.module.toolbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendProviderHelper;

/**
 * Watches apps being installed: once a recommended app is installed, its downloads are dropped
 * from the recommended-app download list.
 */
public class AppInfoBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "AppInfoBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String packageName = data == null ? null : data.getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        KernelLog.d(TAG, intent.getAction() + " " + packageName);
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            new AppRecommendProviderHelper().deleteDownloadsByPackage(packageName);
        }
    }
}
