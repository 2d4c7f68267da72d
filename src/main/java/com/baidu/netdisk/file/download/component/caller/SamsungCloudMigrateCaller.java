/*
 * Two static forwarders that look up their interface through the CommunicationManager proxy on
 * each call and do nothing when it is null.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class SamsungCloudMigrateCaller {

    /**
     * Takes no arguments and passes nothing on.
     */
    public static void showVideoFreeSpaceFullNotify() {
        MSamsungCloudMigrateApiGen mSamsungCloudMigrateApiGen = CommunicationManager.getInstance().getProxy()
                .create(MSamsungCloudMigrateApiGen.class);
        if (mSamsungCloudMigrateApiGen != null) {
            mSamsungCloudMigrateApiGen.showVideoFreeSpaceFullNotify();
        }
    }

    /**
     * The quota arrives through resultReceiver. If no provider is found the receiver is never
     * passed on and gets no callback.
     */
    public static void getSamsungOriginalQuota(Context context, ResultReceiver resultReceiver) {
        MSamsungCloudMigrateApiGen mSamsungCloudMigrateApiGen = CommunicationManager.getInstance().getProxy()
                .create(MSamsungCloudMigrateApiGen.class);
        if (mSamsungCloudMigrateApiGen != null) {
            mSamsungCloudMigrateApiGen.getSamsungOriginalQuota(context, resultReceiver);
        }
    }
}
