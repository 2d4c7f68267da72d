/*
 * Hands a Cursor to the PCSCreateObjectApiGen implementation from the CommunicationManager proxy
 * to build a TransferTask, and returns null when no implementation exists.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.database.Cursor;

import com.baidu.netdisk.transfer.task.TransferTask;

public final class PcsCreateObjectApi {

    public static TransferTask createAppRecommendTask(final Cursor cursor) {
        PCSCreateObjectApiGen caller =
                com.baidu.netdisk.component.core.communication.CommunicationManager.getInstance().getProxy()
                        .create(PCSCreateObjectApiGen.class);
        return null != caller ? caller.createAppRecommendTask(cursor) : null;
    }

}
