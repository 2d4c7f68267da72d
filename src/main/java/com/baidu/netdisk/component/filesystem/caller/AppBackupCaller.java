/*
 * Routes app backup operations to a BACommonApiGen that is fetched from CommunicationManager's
 * proxy on every call, and keeps no state. With no provider, the void methods return quietly and
 * getAppBackupIntent returns null.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 备份接口
 */
public final class AppBackupCaller {
    // 启动app备份
    public static void startBackup(Context activity, boolean param, ResultReceiver resultReceiver) {
        // If there is no provider, resultReceiver receives nothing from this call.
        BACommonApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BACommonApiGen.class);
        if (provider == null) {
            return;
        }
        provider.startBackup(activity, param, resultReceiver);
    }

    // 获取app备份的intent
    public static Intent getAppBackupIntent(Context activity, int flag1, int flag2) {
        Intent appBackupIntent = null;
        BACommonApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BACommonApiGen.class);
        // null comes back both when there is no provider and when the provider returns null. Check
        // the result before starting the Intent.
        if (provider == null) {
            return null;
        }
        appBackupIntent = provider.getAppBackupIntent(activity, flag1, flag2);
        return appBackupIntent;
    }

    // 更新app备份广播接收器
    public static void updateAppBackupReceiver(Context context) {
        // Without a provider, the update request is dropped with no error.
        BACommonApiGen provider = CommunicationManager.getInstance().getProxy()
                .create(BACommonApiGen.class);
        if (provider == null) {
            return;
        }
        provider.updateAppBackupReceiver(context);
    }
}
