/*
 * Declares two calls, a no-argument notify and a quota query whose result can come back only
 * through its ResultReceiver, since it returns void.
 */
package com.baidu.netdisk.recent.main.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.main.provider.MSamsungCloudMigrateApi")
public interface MSamsungCloudMigrateApiGen {
    void showVideoFreeSpaceFullNotify();

    void getSamsungOriginalQuota(Context context, ResultReceiver resultReceiver);

}
