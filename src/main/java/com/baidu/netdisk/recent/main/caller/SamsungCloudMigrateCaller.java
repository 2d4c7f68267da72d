/*
 * Forwards a notification request and a quota query to an MSamsungCloudMigrateApiGen
 * implementation looked up through CommunicationManager's proxy on each call. The quota result
 * reaches the caller only through the ResultReceiver, which gets nothing when no implementation
 * exists.
 */
package com.baidu.netdisk.recent.main.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class SamsungCloudMigrateCaller {
    public static void showVideoFreeSpaceFullNotify() {
        MSamsungCloudMigrateApiGen mSamsungCloudMigrateApiGen = CommunicationManager.getInstance().getProxy().create(MSamsungCloudMigrateApiGen.class);
        if (mSamsungCloudMigrateApiGen != null) {
            mSamsungCloudMigrateApiGen.showVideoFreeSpaceFullNotify();
        }
    }

    public static void getSamsungOriginalQuota(Context context, ResultReceiver receiver) {
        MSamsungCloudMigrateApiGen mSamsungCloudMigrateApiGen = CommunicationManager.getInstance().getProxy().create(MSamsungCloudMigrateApiGen.class);
        if (mSamsungCloudMigrateApiGen != null) {
            mSamsungCloudMigrateApiGen.getSamsungOriginalQuota(context, receiver);
        }
    }
}
