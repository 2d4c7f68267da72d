package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 功能描述：备份相关接口
 */
@Caller("com.baidu.netdisk.main.provider.MBackupApi")
public interface MBackupApiGen {

    /**
     * 启动短信备份界面
     * @param activity 执行启动Activity的Context
     */
    void startSmsmmsBackupMain(Activity activity);

    /**
     * 启动备份中心
     * @param activity    设置界面activity
     */
    void startBackUpCenterActivity(Activity activity);

    /**
     * 获取文件备份图标大小
     *
     * @return 备份多大的图标，单位是px
     */
    int getFileBackupIcon();

    /**
     * 启动通话备份界面
     * @param activity 执行启动Activity的Context
     */
    void startCallLogBackupActivity(Activity activity);

    /**
     * 启动文件备份页
     */
    void startFileBackupActivity(Activity activity, Intent intent);

    /**
     * 启动PIM 设置
     */
    void startPimSettingsActivity(Activity activity);

    /**
     * 启动微信备份
     */
    void startWechatBackupActivity(Activity activity);
}
