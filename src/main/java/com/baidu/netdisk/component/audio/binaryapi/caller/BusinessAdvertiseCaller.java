/*
 * Forwards advertisement video cleanup and the id and path lookups to the
 * BusinessAdvertiseProviderGen implementation, fetched from the CommunicationManager proxy on
 * every call. When the proxy has none, lookups return null and cleanup does nothing.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class BusinessAdvertiseCaller {
    /**
     * When unbound, resultReceiver is never invoked from here, so a caller waiting on it for
     * completion gets no callback.
     */
    public static void clearExpiredVideo(Context context, ResultReceiver resultReceiver) {
        BusinessAdvertiseProviderGen businessAdvertiseProviderGen = CommunicationManager.getInstance().getProxy().create(BusinessAdvertiseProviderGen.class);
        if (businessAdvertiseProviderGen != null) {
            businessAdvertiseProviderGen.clearExpiredVideo(context, resultReceiver);
        }
    }
    public static String getVideoAdvertiseId() {
        BusinessAdvertiseProviderGen businessAdvertiseProviderGen = CommunicationManager.getInstance().getProxy().create(BusinessAdvertiseProviderGen.class);
        return businessAdvertiseProviderGen != null ? businessAdvertiseProviderGen.getVideoAdvertiseId() : null;
    }
    /**
     * Both lookups return null when unbound, so the id and path must be null-checked before use.
     */
    public static String getVideoAdvertisePath() {
        BusinessAdvertiseProviderGen businessAdvertiseProviderGen = CommunicationManager.getInstance().getProxy().create(BusinessAdvertiseProviderGen.class);
        return businessAdvertiseProviderGen != null ? businessAdvertiseProviderGen.getVideoAdvertisePath() : null;
    }
}
