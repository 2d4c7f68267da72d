/*
 * Gets a TransferTask3 for a Cursor by handing the cursor to a PCSCreateObjectApiGen
 * implementation from the CommunicationManager proxy, and returns null when the lookup finds none.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.database.Cursor;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.task.TransferTask3;

public final class AppRecommendTaskCaller {
    public static TransferTask3 createAppRecommendTask(Cursor cursor) {
        PCSCreateObjectApiGen pcsCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(
                PCSCreateObjectApiGen.class);
        if (pcsCreateObjectApiGen != null) {
            return pcsCreateObjectApiGen.createAppRecommendTask(cursor);
        }
        return null;
    }

}
