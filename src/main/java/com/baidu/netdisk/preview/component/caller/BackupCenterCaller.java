/*
 * Forwards requests to open the backup center and related backup screens to the MBackupApiGen
 * proxy from CommunicationManager. The six start methods do nothing when the proxy is null, so no
 * screen opens and the caller gets no signal. getFileBackupIcon returns -1 in that case instead.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 备份中心api caller实现
 */
public final class BackupCenterCaller {
    public static void startBackUpCenterActivity(Activity activity) {
        // The proxy is looked up on each call and not stored, so later calls may succeed once it
        // becomes available.
        MBackupApiGen api = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (api != null) {
            api.startBackUpCenterActivity(activity);
        }
    }

    public static void startPimSettingsActivity(Activity activity) {
        MBackupApiGen api = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (api != null) {
            api.startPimSettingsActivity(activity);
        }
    }

    public static void startCallLogBackupActivity(Activity activity) {
        MBackupApiGen api = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (api != null) {
            api.startCallLogBackupActivity(activity);
        }
    }

    public static void startSmsmmsBackupMain(Activity activity) {
        MBackupApiGen api = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (api != null) {
            api.startSmsmmsBackupMain(activity);
        }
    }

    public static void startWechatBackupActivity(Activity activity) {
        MBackupApiGen api = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (api != null) {
            api.startWechatBackupActivity(activity);
        }
    }

    /**
     * The given Intent is passed to the proxy as is and is not started by this method; its extras
     * reach the implementation unchanged.
     */
    public static void startFileBackupActivity(Activity activity, Intent intent) {
        MBackupApiGen api = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (api != null) {
            api.startFileBackupActivity(activity, intent);
        }
    }

    /**
     * Check for -1 before using the result as a drawable resource, because -1 is only the no-proxy
     * fallback.
     */
    public static int getFileBackupIcon() {
        MBackupApiGen api = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (api != null) {
            return api.getFileBackupIcon();
        }
        return -1;
    }
}
