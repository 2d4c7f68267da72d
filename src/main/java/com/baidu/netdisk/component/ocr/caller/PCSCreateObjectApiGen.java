/*
 * Takes a Cursor and returns a TransferTask3, through the preview component's provider named in
 * @Caller.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.database.Cursor;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.task.TransferTask3;

@Caller(value = "com.baidu.netdisk.component.preview.provider.PCSCreateObjectApi")
public interface PCSCreateObjectApiGen {

    TransferTask3 createAppRecommendTask(Cursor cursor);
}
