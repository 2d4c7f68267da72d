/*
 * Declares two calls to the migration provider named in @Caller: a quota lookup answered through a
 * ResultReceiver and a no-argument notice call.
 */
package com.baidu.netdisk.preview.component.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MSamsungCloudMigrateApi")
public interface MSamsungCloudMigrateApiGen {

    void getSamsungOriginalQuota(Context context, ResultReceiver callback);

    /**
     * Unlike the MNotificationApiGen method of the same name, this one takes no Context, title or
     * text.
     */
    void showVideoFreeSpaceFullNotify();
}
