package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 本地代码生成的注解文件，请勿修改
 */
@Caller("com.baidu.netdisk.appbackup.component.provider.BACommonApi")
public interface BACommonApiGen {

    /**
     * 开始托云服务
     */
    void startBackup(Context context, boolean backgroundFlag, ResultReceiver receiver);

    /**
     * 更新托云广播
     */
    void updateAppBackupReceiver(Context context);

    /**
     * 获得托云intent
     */
    Intent getAppBackupIntent(Context context,int launchType,int notificationType);
}
