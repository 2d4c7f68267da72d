/*
 * Passes a garbage-scan progress query to the GarbageCleanApiGen proxy from CommunicationManager.
 * If that proxy is null the call is dropped and the IQueryGarbageProgress callback is never
 * invoked.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.gc.service.IQueryGarbageProgress;

public final class GarbageCleanCaller {
    public static void queryScanGarbageProgress(Activity activity, IQueryGarbageProgress iQueryGarbageProgress) {
        GarbageCleanApiGen apiClass = CommunicationManager.getInstance().getProxy().create(GarbageCleanApiGen.class);
        if (apiClass != null) {
            apiClass.queryScanGarbageProgress(activity, iQueryGarbageProgress);
        }
    }
}
