/*
 * Lets other modules open backup screens and read the file-backup icon through a proxy for
 * MBackupApiGen, which is obtained from CommunicationManager on each call. Every screen method
 * forwards its Activity, plus an Intent for file backup, and does nothing if no proxy is returned.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Backup 向外提供的接口调用类
 */
public final class BackupCaller {

    /**
     * Each start method needs a live Activity, which is passed unchanged to the implementation.
     */
    public static void startBackUpCenterActivity(android.app.Activity activity) {
        MBackupApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (apiGen != null) {
            apiGen.startBackUpCenterActivity(activity);
        }
    }
    public static void startPimSettingsActivity(android.app.Activity activity) {
        MBackupApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (apiGen != null) {
            apiGen.startPimSettingsActivity(activity);
        }
    }
    public static void startCallLogBackupActivity(android.app.Activity activity) {
        MBackupApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (apiGen != null) {
            apiGen.startCallLogBackupActivity(activity);
        }
    }
    public static void startSmsmmsBackupMain(android.app.Activity activity) {
        MBackupApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (apiGen != null) {
            apiGen.startSmsmmsBackupMain(activity);
        }
    }
    public static void startWechatBackupActivity(android.app.Activity activity) {
        MBackupApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (apiGen != null) {
            apiGen.startWechatBackupActivity(activity);
        }
    }
    /**
     * The Intent is forwarded as given, so any extras it carries reach the implementation.
     */
    public static void startFileBackupActivity(android.app.Activity activity, android.content.Intent intent) {
        MBackupApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (apiGen != null) {
            apiGen.startFileBackupActivity(activity, intent);
        }
    }

    /**
     * Returns -1 when no proxy is obtained, so check for -1 before using the result as a resource
     * id.
     */
    public static int getFileBackupIcon() {
        MBackupApiGen apiGen = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (apiGen != null) {
            return apiGen.getFileBackupIcon();
        }
        return -1;
    }
}
