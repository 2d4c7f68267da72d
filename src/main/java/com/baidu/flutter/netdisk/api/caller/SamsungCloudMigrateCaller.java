/*
 * Forwards two migration requests to the MSamsungCloudMigrateApiGen implementation from the
 * communication proxy, looked up on every call. When the lookup gives null, neither method does
 * anything.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class SamsungCloudMigrateCaller {

    /**
     * Takes no arguments and uses a different API type from the notification caller's method of
     * the same name.
     */
    public static void showVideoFreeSpaceFullNotify() {
        MSamsungCloudMigrateApiGen api = CommunicationManager.getInstance().getProxy().create(MSamsungCloudMigrateApiGen.class);
        if (api != null) {
            api.showVideoFreeSpaceFullNotify();
        }
    }

    /**
     * The quota result comes through the receiver, which is never called when the lookup fails.
     */
    public static void getSamsungOriginalQuota(Context context, ResultReceiver resultReceiver) {
        MSamsungCloudMigrateApiGen api = CommunicationManager.getInstance().getProxy().create(MSamsungCloudMigrateApiGen.class);
        if (api != null) {
            api.getSamsungOriginalQuota(context, resultReceiver);
        }
    }
}
