/*
 * Forwards backup requests to whatever MBackupApiGen implementation the CommunicationManager proxy
 * creates. Each static method looks that implementation up again on every call and keeps no state.
 * When the proxy returns null, launch methods silently do nothing and the getter returns a fixed
 * fallback. Callers therefore need no setup or call order beyond what CommunicationManager itself
 * requires.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Caller impl to communicate with backup component.
 */
public final class BackupCaller {

    /**
     * Each launch method passes the caller's Activity through unchanged. When no implementation is
     * available the screen never opens and the caller gets no error.
     */
    public static void startBackUpCenterActivity(Activity activity) {
        MBackupApiGen mBackupApiGen = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (mBackupApiGen != null) {
            mBackupApiGen.startBackUpCenterActivity(activity);
        }
    }

    public static void startPimSettingsActivity(Activity activity) {
        MBackupApiGen mBackupApiGen = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (mBackupApiGen != null) {
            mBackupApiGen.startPimSettingsActivity(activity);
        }
    }

    public static void startCallLogBackupActivity(Activity activity) {
        MBackupApiGen mBackupApiGen = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (mBackupApiGen != null) {
            mBackupApiGen.startCallLogBackupActivity(activity);
        }
    }

    public static void startSmsmmsBackupMain(Activity activity) {
        MBackupApiGen mBackupApiGen = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (mBackupApiGen != null) {
            mBackupApiGen.startSmsmmsBackupMain(activity);
        }
    }

    public static void startWechatBackupActivity(Activity activity) {
        MBackupApiGen mBackupApiGen = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (mBackupApiGen != null) {
            mBackupApiGen.startWechatBackupActivity(activity);
        }
    }

    /**
     * The Intent is forwarded untouched alongside the Activity; this method adds nothing to it.
     */
    public static void startFileBackupActivity(Activity activity, Intent intent) {
        MBackupApiGen mBackupApiGen = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (mBackupApiGen != null) {
            mBackupApiGen.startFileBackupActivity(activity, intent);
        }
    }

    public static int getFileBackupIcon() {
        MBackupApiGen mBackupApiGen = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (mBackupApiGen != null) {
            return mBackupApiGen.getFileBackupIcon();
        }
        // -1 signals that no implementation was found, so a caller cannot tell it apart from an
        // implementation that itself returns -1.
        return -1;
    }
}
