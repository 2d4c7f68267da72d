/*
 * Forwards migration calls to the MSamsungCloudMigrateApiGen proxy from the CommunicationManager
 * factory, doing nothing when none exists.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class SamsungCloudMigrateBridge {

    public static void showVideoFreeSpaceFullNotify() {
        MSamsungCloudMigrateApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MSamsungCloudMigrateApiGen.class);
        if (proxy != null) proxy.showVideoFreeSpaceFullNotify();
    }

    public static void getSamsungOriginalQuota(Context context, ResultReceiver resultReceiver) {
        MSamsungCloudMigrateApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MSamsungCloudMigrateApiGen.class);
        // The quota arrives only through resultReceiver; with no proxy, it is never invoked.
        if (proxy != null) proxy.getSamsungOriginalQuota(context, resultReceiver);
    }
}
