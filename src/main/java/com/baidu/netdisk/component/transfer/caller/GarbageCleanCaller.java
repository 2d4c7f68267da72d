/*
 * Asks a GarbageCleanApiGen provider, fetched through CommunicationManager, for garbage-scan
 * progress, which comes back through an IQueryGarbageProgress callback.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.gc.service.IQueryGarbageProgress;

public final class GarbageCleanCaller {

    /**
     * With no provider the callback is never invoked, so callers waiting on progress get nothing.
     */
    public static void queryScanGarbageProgress(Activity activity,IQueryGarbageProgress callback) {
        GarbageCleanApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(GarbageCleanApiGen.class);
        if (proxy != null) {
            proxy.queryScanGarbageProgress(activity,callback);
        }
    }
}
