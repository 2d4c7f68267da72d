/*
 * Wraps a cursor row in an AppRecommendTask, so callers receive it as a plain TransferTaskBase.
 */
package com.baidu.netdisk.component.preview.provider;

import android.database.Cursor;

import com.baidu.netdisk.preview.apprecommend.transfer.AppRecommendTask;
import com.baidu.netdisk.transfer.task.TransferTaskBase;

public class PCSCreateObjectApi {

    public TransferTaskBase createAppRecommendTask(Cursor c) {
        return new AppRecommendTask(c);
    }
}
