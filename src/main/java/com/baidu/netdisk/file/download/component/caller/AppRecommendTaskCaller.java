/*
 * Builds a TransferTask3 from a cursor row by looking up a PCSCreateObjectApiGen implementation
 * through the communication proxy, and returns null when the lookup yields none.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.database.Cursor;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.task.TransferTask3;

public final class AppRecommendTaskCaller {

    public static TransferTask3 createAppRecommendTask(Cursor cursor) {
        PCSCreateObjectApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(PCSCreateObjectApiGen.class);
        if (impl != null) {
            return impl.createAppRecommendTask(cursor);
        }
        return null;
    }

}
