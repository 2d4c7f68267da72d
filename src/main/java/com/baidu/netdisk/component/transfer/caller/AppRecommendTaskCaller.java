/*
 * Builds a TransferTask3 from a database Cursor by asking the CommunicationManager proxy for a
 * PCSCreateObjectApiGen implementation and handing it the cursor. When no implementation comes
 * back it returns null, so callers must check the result.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.database.Cursor;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.task.TransferTask3;

/**
 * 应用推荐封装类
 */
public final class AppRecommendTaskCaller {

    public static TransferTask3 createAppRecommendTask(Cursor cursor){
        PCSCreateObjectApiGen appRecommendTaskApiGen = CommunicationManager.getInstance().getProxy()
                .create(PCSCreateObjectApiGen.class);
        if(appRecommendTaskApiGen != null){
            return appRecommendTaskApiGen.createAppRecommendTask(cursor);
        }
        return null;
    }
}
