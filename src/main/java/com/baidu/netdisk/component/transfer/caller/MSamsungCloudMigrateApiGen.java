package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * MSamsungCloudMigrateApi 调用声明文件
 */
@Caller("com.baidu.netdisk.main.provider.MSamsungCloudMigrateApi")
public interface MSamsungCloudMigrateApiGen {

    /** method proxy interface for: com.baidu.netdisk.main.provider.MSamsungCloudMigrateApi#getSamsungOriginalQuota */
    void getSamsungOriginalQuota(Context context, ResultReceiver resultReceiver);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MSamsungCloudMigrateApi#showVideoFreeSpaceFullNotify */
    void showVideoFreeSpaceFullNotify();
}
