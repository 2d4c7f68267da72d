/*
 * Declares two calls with no return value; for the quota query, the ResultReceiver passed second
 * is the only result channel its signature offers.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MSamsungCloudMigrateApi")
public interface MSamsungCloudMigrateApiGen {
    void getSamsungOriginalQuota(Context resId, ResultReceiver resId2);

    void showVideoFreeSpaceFullNotify();

}
