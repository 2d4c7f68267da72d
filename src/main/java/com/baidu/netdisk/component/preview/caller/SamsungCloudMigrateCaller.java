/*
 * Forwards two requests to the MSamsungCloudMigrateApiGen implementation from the
 * CommunicationManager proxy, doing a fresh lookup on each call. Both methods do nothing when the
 * lookup returns null.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class SamsungCloudMigrateCaller {

    public static void showVideoFreeSpaceFullNotify() {
        MSamsungCloudMigrateApiGen gen = CommunicationManager.getInstance().getProxy().create(MSamsungCloudMigrateApiGen.class);
        if(gen!=null) {
            gen.showVideoFreeSpaceFullNotify();
        }
    }

    /**
     * The quota can only come back through resultReceiver. When nothing resolves, the receiver is
     * never called from here.
     */
    public static void getSamsungOriginalQuota(Context context,
                                               ResultReceiver resultReceiver) {
        MSamsungCloudMigrateApiGen gen = CommunicationManager.getInstance().getProxy().create(MSamsungCloudMigrateApiGen.class);
        if(gen!=null) {
            gen.getSamsungOriginalQuota(context,resultReceiver);
        }
    }
}
