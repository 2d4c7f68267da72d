/*
 * Opens backup screens and reads one backup icon value by handing each request to an MBackupApiGen
 * obtained from CommunicationManager's proxy. Every method repeats the same steps: look the API
 * up, pass the caller's arguments through unchanged, and skip the call when the lookup gives null.
 * No state is kept between calls, so the lookup runs again each time and the methods may be called
 * in any order.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class BackupNavigator {

    /**
     * 启动备份中心
     *
     * @param activity activity
     */
    public static void startBackUpCenterActivity(Activity activity) {
        // The API is looked up on every call and never stored, so null only means it was
        // unavailable at this moment. The caller gets no signal in that case; the screen simply
        // does not open.
        MBackupApiGen backupApi = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (backupApi != null) {
            backupApi.startBackUpCenterActivity(activity);
        }
    }

    /**
     * 启动pim 备份设置
     *
     * @param activity Activity
     */
    public static void startPimSettingsActivity(Activity activity) {
        MBackupApiGen backupApi = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (backupApi != null) {
            backupApi.startPimSettingsActivity(activity);
        }
    }

    /**
     * 启动通话记录备份
     */
    public static void startCallLogBackupActivity(Activity activity) {
        MBackupApiGen backupApi = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (backupApi != null) {
            backupApi.startCallLogBackupActivity(activity);
        }
    }

    /**
     * 启动短信彩信备份
     */
    public static void startSmsmmsBackupMain(Activity activity) {
        MBackupApiGen backupApi = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (backupApi != null) {
            backupApi.startSmsmmsBackupMain(activity);
        }
    }

    /**
     * 启动微信备份
     */
    public static void startWechatBackupActivity(Activity activity) {
        MBackupApiGen backupApi = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (backupApi != null) {
            backupApi.startWechatBackupActivity(activity);
        }
    }

    /**
     * 启动文件备份页面
     *
     * @param intent 参数
     */
    public static void startFileBackupActivity(Activity activity, Intent intent) {
        MBackupApiGen backupApi = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (backupApi != null) {
            backupApi.startFileBackupActivity(activity, intent);
        }
    }

    /**
     * 获取文件备份Icon，不可用时返回 -1
     */
    public static int getFileBackupIcon() {
        MBackupApiGen backupApi = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (backupApi != null) {
            return backupApi.getFileBackupIcon();
        }
        // A caller can tell this fallback from a real icon only by the -1, so it must check for -1
        // before using the value as an icon.
        return -1;
    }

}
