/*
 * Declares one factory call that builds a TransferTask3 from a Cursor, with the provider named
 * only by the @Caller string.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.database.Cursor;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.task.TransferTask3;

@Caller("com.baidu.netdisk.component.preview.provider.PCSCreateObjectApi")
public interface PCSCreateObjectApiGen {
    TransferTask3 createAppRecommendTask(Cursor resId);

}
