/*
 * Turns a Cursor into a TransferTask for the class named in its @Caller annotation; the signature
 * leaves the cursor's position and closing to that class.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.database.Cursor;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.task.TransferTask;

/**
 * APT自动生成文件, 请勿编辑, 如需修改请修改 com.baidu.netdisk.component.preview.provider.PCSCreateObjectApi
 */
@Caller("com.baidu.netdisk.component.preview.provider.PCSCreateObjectApi")
public interface PCSCreateObjectApiGen {

    TransferTask createAppRecommendTask(Cursor cursor);

}
