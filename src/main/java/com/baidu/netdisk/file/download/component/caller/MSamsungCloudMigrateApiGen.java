/*
 * Declares a quota query that returns nothing, so its result comes back only through the
 * ResultReceiver. There is also a no-argument notification call.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MSamsungCloudMigrateApi")
public interface MSamsungCloudMigrateApiGen {

    void getSamsungOriginalQuota(Context context, ResultReceiver receiver);

    void showVideoFreeSpaceFullNotify();
}
