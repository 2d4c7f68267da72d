/*
 * Two calls for the provider named in @Caller: a no-argument space-full notice, and an original
 * quota query answered through a ResultReceiver.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MSamsungCloudMigrateApi")
public interface MSamsungCloudMigrateApiGen {

    void showVideoFreeSpaceFullNotify();

    //拿取原有网盘空间
    void getSamsungOriginalQuota(Context context, ResultReceiver receiver);
}
