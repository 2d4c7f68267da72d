package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * @Description  通信组件 - 备份数据云同步
 */
@Caller("com.baidu.netdisk.main.provider.MBackupApi")
public interface MBackupApiGen {

    /**
     * 获取文档备份的Tooltip图标
     *      */
    int getFileBackupIcon();

    /**
     * Pim设置页
     *      */
    void startPimSettingsActivity(Activity context);

    /**
     * 微信备份设置页
     *      */
    void startWechatBackupActivity(Activity context);

    /**
     * 通话记录备份设置页
     *      */
    void startCallLogBackupActivity(Activity context);

    /**
     * 短信彩信备份设置页
     *      */
    void startSmsmmsBackupMain(Activity context);

    /**
     * 文件备份设置页
     *      */
    void startFileBackupActivity(Activity context, Intent intent);

    /**
     * 备份首页
     *      */
    void startBackUpCenterActivity(Activity context);

}
