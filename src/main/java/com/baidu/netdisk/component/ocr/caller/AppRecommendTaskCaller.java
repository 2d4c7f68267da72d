/*
 * Builds a TransferTask3 from a Cursor by looking up PCSCreateObjectApiGen through the
 * CommunicationManager proxy and passing the cursor on. It returns null when no implementation can
 * be resolved.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.database.Cursor;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.task.TransferTask3;

/**
 * caller for AppRecommendTaskProvider
 */
public final class AppRecommendTaskCaller {

    public static TransferTask3 createAppRecommendTask(Cursor cursor) {
        PCSCreateObjectApiGen provider = CommunicationManager.getInstance().getProxy().create(
                PCSCreateObjectApiGen.class);
        if (provider != null) {
            return provider.createAppRecommendTask(cursor);
        }
        return null;
    }
}
