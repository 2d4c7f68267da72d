/*
 * Opens the backup screens and reads the file-backup icon through an MBackupApiGen proxy created
 * from CommunicationManager on each call. Every method checks the proxy for null before
 * forwarding, so with no implementation the start methods do nothing and getFileBackupIcon falls
 * back to -1.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 备份入口
 */
public final class BackupCaller {
    /**
     * The proxy is looked up again here and in every method below rather than kept in a field, so
     * this class holds no state between calls.
     */
    public static void startBackUpCenterActivity(Activity activity) {
        MBackupApiGen proxy = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (proxy != null) {
            proxy.startBackUpCenterActivity(activity);
        }
    }

    public static void startPimSettingsActivity(Activity activity) {
        MBackupApiGen proxy = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (proxy != null) {
            proxy.startPimSettingsActivity(activity);
        }
    }

    public static void startCallLogBackupActivity(Activity activity) {
        MBackupApiGen proxy = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (proxy != null) {
            proxy.startCallLogBackupActivity(activity);
        }
    }

    public static void startSmsmmsBackupMain(Activity activity) {
        MBackupApiGen proxy = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (proxy != null) {
            proxy.startSmsmmsBackupMain(activity);
        }
    }

    public static void startWechatBackupActivity(Activity activity) {
        MBackupApiGen proxy = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (proxy != null) {
            proxy.startWechatBackupActivity(activity);
        }
    }

    /**
     * The Intent is handed to the proxy as it is; this wrapper neither reads nor changes it.
     */
    public static void startFileBackupActivity(Activity activity, Intent intent) {
        MBackupApiGen proxy = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (proxy != null) {
            proxy.startFileBackupActivity(activity, intent);
        }
    }

    /**
     * Returns the proxy's value, or -1 when no proxy exists, so -1 marks the
     * missing-implementation case and should be checked before the value is used.
     */
    public static int getFileBackupIcon() {
        MBackupApiGen proxy = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (proxy != null) {
            return proxy.getFileBackupIcon();
        }
        return -1;
    }
}
