/*
 * Forwards cursor-based task creation to the implementation of PCSCreateObjectApiGen that the
 * communication proxy creates on each call, and yields null when the proxy supplies none.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.database.Cursor;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.task.AppRecommendTask;

public final class AppRecommendCaller {

    public static AppRecommendTask createAppRecommendTask(Cursor cursor) {
        PCSCreateObjectApiGen api = CommunicationManager.getInstance().getProxy()
                .create(PCSCreateObjectApiGen.class);
        if (api != null) {
            return api.createAppRecommendTask(cursor);
        }
        // Null means no implementation was available, and in that case this method leaves the
        // cursor untouched.
        return null;
    }
}
