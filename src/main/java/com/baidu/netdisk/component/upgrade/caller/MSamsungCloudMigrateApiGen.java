/*
 * Declares two provider calls; the quota call returns void, so any answer must arrive through the
 * ResultReceiver passed in.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MSamsungCloudMigrateApi")
public interface MSamsungCloudMigrateApiGen {
    void showVideoFreeSpaceFullNotify();

    void getSamsungOriginalQuota(Context context , ResultReceiver receiver );

}
