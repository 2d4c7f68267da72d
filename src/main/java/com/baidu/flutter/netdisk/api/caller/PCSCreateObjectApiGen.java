/*
 * Declares one factory that turns a Cursor into a TransferTask3; because the Cursor is passed in,
 * its position and lifetime stay with the caller.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.database.Cursor;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.task.TransferTask3;

@Caller("com.baidu.netdisk.component.preview.provider.PCSCreateObjectApi")
public interface PCSCreateObjectApiGen {
    TransferTask3 createAppRecommendTask(Cursor cursor);
}
