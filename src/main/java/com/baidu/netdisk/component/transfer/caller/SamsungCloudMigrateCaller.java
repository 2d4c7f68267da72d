/*
 * Passes two migration requests to an MSamsungCloudMigrateApiGen proxy fetched through
 * CommunicationManager on each call, and does nothing when no proxy is returned.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class SamsungCloudMigrateCaller {

    public static void showVideoFreeSpaceFullNotify() {
        MSamsungCloudMigrateApiGen proxy = CommunicationManager.getInstance().getProxy().create(MSamsungCloudMigrateApiGen.class);
        if (proxy != null) {
            proxy.showVideoFreeSpaceFullNotify();
        }
    }

    /**
     * Any answer arrives through receiver; with no proxy the receiver is never sent a result.
     */
    public static void getSamsungOriginalQuota(Context context, ResultReceiver receiver) {
        MSamsungCloudMigrateApiGen proxy = CommunicationManager.getInstance().getProxy().create(MSamsungCloudMigrateApiGen.class);
        if (proxy != null) {
            proxy.getSamsungOriginalQuota(context, receiver);
        }
    }
}
