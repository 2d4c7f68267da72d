/*
 * Declares one call that builds a TransferTask3 from a Cursor. Per the existing comment, it
 * creates a download task for a recommended app.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.database.Cursor;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.task.TransferTask3;

@Caller("com.baidu.netdisk.component.preview.provider.PCSCreateObjectApi")
public interface PCSCreateObjectApiGen {
    /**
     * 创建推荐app的下载任务
     * @param savedCursor
     * @return
     */
    TransferTask3 createAppRecommendTask(Cursor savedCursor);
}
