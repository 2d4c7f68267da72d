package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.database.Cursor;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.task.TransferTask3;

/**
 * 产品化信息接口
 */
@Caller("com.baidu.netdisk.component.preview.provider.PCSCreateObjectApi")
public interface PCSCreateObjectApiGen {

    /**
     * 创建下载任务对象
     */
    TransferTask3 createAppRecommendTask(Cursor cursor);

}
