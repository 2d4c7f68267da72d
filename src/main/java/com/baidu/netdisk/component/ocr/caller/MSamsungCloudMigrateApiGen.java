/*
 * Offers two calls on the provider named in @Caller: a quota query answered through a
 * ResultReceiver, and a notify call with no arguments.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * description:云迁移API
 */
@Caller("com.baidu.netdisk.main.provider.MSamsungCloudMigrateApi")
public interface MSamsungCloudMigrateApiGen {
    void getSamsungOriginalQuota(Context context,ResultReceiver receiver);

    void showVideoFreeSpaceFullNotify();
}
