/*
 * Static forwarders to the interface created through the CommunicationManager proxy; when create
 * yields null the calls are skipped silently.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.Optional;

public final class SamsungCloudMigrateApiCaller {

    /**
     * Takes no arguments, unlike NotificationApiCaller's three-argument method of the same name;
     * the two are separate calls on different interfaces.
     */
    public static void showVideoFreeSpaceFullNotify() {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MSamsungCloudMigrateApiGen.class))
          .ifPresent(it -> it.showVideoFreeSpaceFullNotify());
    }

    /**
     * The receiver is never invoked if create yields null.
     */
    public static void getSamsungOriginalQuota(Context applicationContext, ResultReceiver resultReceiver) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MSamsungCloudMigrateApiGen.class))
          .ifPresent(it -> it.getSamsungOriginalQuota(applicationContext, resultReceiver));
    }
}
