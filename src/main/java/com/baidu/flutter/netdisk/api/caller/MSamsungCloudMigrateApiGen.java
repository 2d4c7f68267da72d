/*
 * Declares a quota query that answers through a ResultReceiver and a no-argument call that shows a
 * free-space-full notice.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MSamsungCloudMigrateApi")
public interface MSamsungCloudMigrateApiGen {
    void getSamsungOriginalQuota(Context context, ResultReceiver resultReceiver);
    void showVideoFreeSpaceFullNotify();
}
