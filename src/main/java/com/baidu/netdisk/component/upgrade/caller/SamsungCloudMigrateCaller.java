/*
 * Forwards two Samsung cloud migration calls to the MSamsungCloudMigrateApiGen service from the
 * CommunicationManager proxy: the video backup space-full prompt and the original quota query.
 * Each looks the service up per call and does nothing when the lookup returns null.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 三星迁移组件相关api proxy接口集合。
 */
public final class SamsungCloudMigrateCaller {

    /**
     * 显示视频自动备份空间不足弹框
     */
    public static void showVideoFreeSpaceFullNotify() {
        MSamsungCloudMigrateApiGen service = CommunicationManager.getInstance().getProxy().create(MSamsungCloudMigrateApiGen.class);
        if (service != null) {
            service.showVideoFreeSpaceFullNotify();
        }
    }

    /**
     * 获取三星原有容量信息
     */
    public static void getSamsungOriginalQuota(final Context context, ResultReceiver resultReceiver) {
        MSamsungCloudMigrateApiGen service = CommunicationManager.getInstance().getProxy().create(MSamsungCloudMigrateApiGen.class);
        if (service != null) {
            // Nothing is returned here, so resultReceiver is the only way a quota can come back.
            // With no service the receiver is never passed on.
            service.getSamsungOriginalQuota(context, resultReceiver);
        }
    }
}
