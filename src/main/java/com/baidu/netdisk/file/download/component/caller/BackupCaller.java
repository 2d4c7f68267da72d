/*
 * Static entry points that open backup-related screens from an Activity by forwarding to an
 * MBackupApiGen created through the CommunicationManager proxy. Each method repeats that lookup
 * and null check. When the proxy is null the start methods do nothing and getFileBackupIcon
 * returns -1.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class BackupCaller {

    /**
     * Returns nothing, so a caller cannot tell whether the screen was opened or the proxy was
     * null.
     */
    public static void startBackUpCenterActivity(Activity activity) {
        MBackupApiGen backup = CommunicationManager.getInstance().getProxy()
                .create(MBackupApiGen.class);
        if (backup != null) {
            backup.startBackUpCenterActivity(activity);
        }
    }

    public static void startPimSettingsActivity(Activity activity) {
        MBackupApiGen backup = CommunicationManager.getInstance().getProxy()
                .create(MBackupApiGen.class);
        if (backup != null) {
            backup.startPimSettingsActivity(activity);
        }
    }

    public static void startCallLogBackupActivity(Activity activity) {
        MBackupApiGen backup = CommunicationManager.getInstance().getProxy()
                .create(MBackupApiGen.class);
        if (backup != null) {
            backup.startCallLogBackupActivity(activity);
        }
    }

    public static void startSmsmmsBackupMain(Activity activity) {
        MBackupApiGen backup = CommunicationManager.getInstance().getProxy()
                .create(MBackupApiGen.class);
        if (backup != null) {
            backup.startSmsmmsBackupMain(activity);
        }
    }

    public static void startWechatBackupActivity(Activity activity) {
        MBackupApiGen backup = CommunicationManager.getInstance().getProxy()
                .create(MBackupApiGen.class);
        if (backup != null) {
            backup.startWechatBackupActivity(activity);
        }
    }

    /**
     * The Intent is handed over as-is; nothing here reads it or adds to it.
     */
    public static void startFileBackupActivity(Activity activity, Intent intent) {
        MBackupApiGen backup = CommunicationManager.getInstance().getProxy()
                .create(MBackupApiGen.class);
        if (backup != null) {
            backup.startFileBackupActivity(activity, intent);
        }
    }

    /**
     * Returns -1 when the proxy is null. Check for -1 before passing the result to anything that
     * expects a real icon value.
     */
    public static int getFileBackupIcon() {
        MBackupApiGen backup = CommunicationManager.getInstance().getProxy()
                .create(MBackupApiGen.class);
        if (backup != null) {
            return backup.getFileBackupIcon();
        }

        return -1;
    }
}
