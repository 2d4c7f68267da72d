/*
 * A one-method factory, bound by @Caller to a provider named as a string, that turns a database
 * Cursor into a TransferTask3.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.database.Cursor;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.task.TransferTask3;

@Caller("com.baidu.netdisk.component.preview.provider.PCSCreateObjectApi")
public interface PCSCreateObjectApiGen {

    public abstract TransferTask3 createAppRecommendTask(Cursor cursor);


}
