/*
 * Opens backup screens owned by another component by handing the caller's Activity, plus an Intent
 * for file backup, to an MBackupApiGen proxy looked up afresh on each call. There are no fields or
 * shared state, and no method depends on another having run first. The launch methods return
 * nothing, so a caller cannot tell whether a screen actually opened.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Forwards calls to the backup component through the communication proxy.
 * Every call is skipped when the component is not available.
 */
public final class BackupApiCaller {

    /**
     * 启动备份中心主界面
     */
    public static void startBackUpCenterActivity(Activity activity) {

        MBackupApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MBackupApiGen.class);
        if (null != gen) {
            gen.startBackUpCenterActivity(activity);
        }

    }

    /**
     * Forwards the Activity unchanged, like the other launchers. A null activity is not rejected
     * here.
     */
    public static void startPimSettingsActivity(Activity activity) {

        MBackupApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MBackupApiGen.class);
        if (null != gen) {
            gen.startPimSettingsActivity(activity);
        }

    }

    /**
     * 启动通话记录备份界面
     */
    public static void startCallLogBackupActivity(Activity activity) {

        MBackupApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MBackupApiGen.class);
        if (null != gen) {
            gen.startCallLogBackupActivity(activity);
        }
    }

    /**
     * 启动短信彩信备份主界面
     * @param activity
     */
    public static void startSmsmmsBackupMain(Activity activity) {

        MBackupApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MBackupApiGen.class);
        if (null != gen) {
            gen.startSmsmmsBackupMain(activity);
        }
    }

    /**
     * 启动微信备份主界面
     * @param activity
     */
    public static void startWechatBackupActivity(Activity activity) {

        MBackupApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MBackupApiGen.class);
        if (null != gen) {
            gen.startWechatBackupActivity(activity);
        }
    }

    /**
     * @param activity
     * @param intent
     */
    public static void startFileBackupActivity(Activity activity, Intent intent) {

        // The Intent is not inspected here and reaches the component as the caller built it.
        MBackupApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MBackupApiGen.class);
        if (null != gen) {
            gen.startFileBackupActivity(activity, intent);
        }
    }

    /**
     * @return int drawable id, or -1 when the backup component is not available
     */
    public static int getFileBackupIcon() {

        // -1 is the fallback. Check for it before passing the value to any resource lookup,
        // because a missing component otherwise produces a bogus id.
        int file_backup_icon = -1;

        MBackupApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MBackupApiGen.class);
        if (null != gen) {
            file_backup_icon = gen.getFileBackupIcon();
        }

        return file_backup_icon;
    }
}
