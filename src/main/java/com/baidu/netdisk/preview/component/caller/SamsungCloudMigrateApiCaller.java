/*
 * Two static forwarders that create an MSamsungCloudMigrateApiGen from the CommunicationManager
 * proxy on each call, and skip the call when none is available.
 */
package com.baidu.netdisk.preview.component.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class SamsungCloudMigrateApiCaller {

    /**
     * Unlike the NotificationApiCaller method of the same name, this one takes no arguments.
     */
    public static void showVideoFreeSpaceFullNotify() {
        MSamsungCloudMigrateApiGen proxy = CommunicationManager.getInstance().getProxy().create(MSamsungCloudMigrateApiGen.class);
        if (proxy == null) return;
        proxy.showVideoFreeSpaceFullNotify();
    }

    /**
     * Any quota reply comes back through resultReceiver via the proxy; with no proxy, no reply is
     * sent from here.
     */
    public static void getSamsungOriginalQuota(Context context, ResultReceiver resultReceiver) {
        MSamsungCloudMigrateApiGen proxy = CommunicationManager.getInstance().getProxy().create(MSamsungCloudMigrateApiGen.class);
        if (proxy == null) return;
        proxy.getSamsungOriginalQuota(context, resultReceiver);
    }

}
