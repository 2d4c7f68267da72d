/*
 * Forwards two calls, a notification display and a quota request, to an MSamsungCloudMigrateApiGen
 * implementation from CommunicationManager's proxy. Both calls are skipped when no implementation
 * is found.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class SamsungCloudMigrateApiCaller {
    public static void showVideoFreeSpaceFullNotify() {
        MSamsungCloudMigrateApiGen instance = CommunicationManager.getInstance().getProxy().create(MSamsungCloudMigrateApiGen.class);
        if (instance != null) {
            instance.showVideoFreeSpaceFullNotify();
        }
    }
    
    /**
     * The quota arrives through resultReceiver rather than a return value, and without an
     * implementation the receiver gets nothing.
     */
    public static void getSamsungOriginalQuota(Context context, ResultReceiver resultReceiver) {
        MSamsungCloudMigrateApiGen instance = CommunicationManager.getInstance().getProxy().create(MSamsungCloudMigrateApiGen.class);
        if (instance != null) {
            instance.getSamsungOriginalQuota(context, resultReceiver);
        }
    }
}
