/*
 * Routes backup screen launches and one icon query to the MBackupApiGen implementation obtained
 * from the CommunicationManager proxy. Every method follows the same steps: create the proxy,
 * return quietly if it is null, and otherwise pass the arguments through unchanged. Nothing is
 * cached between calls, so each call does its own lookup and the methods share no state.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 跨模块调用->MBackupApiGen
 */
public final class BackupCaller {

    public static void startBackUpCenterActivity(Activity activity) {
        MBackupApiGen provider = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (provider != null) {
            provider.startBackUpCenterActivity(activity);
        }
    }

    public static void startPimSettingsActivity(Activity activity) {
        MBackupApiGen provider = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (provider != null) {
            provider.startPimSettingsActivity(activity);
        }
    }

    public static void startCallLogBackupActivity(Activity activity) {
        MBackupApiGen provider = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (provider != null) {
            provider.startCallLogBackupActivity(activity);
        }
    }

    public static void startSmsmmsBackupMain(Activity activity) {
        MBackupApiGen provider = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (provider != null) {
            provider.startSmsmmsBackupMain(activity);
        }
    }

    public static void startWechatBackupActivity(Activity activity) {
        MBackupApiGen provider = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (provider != null) {
            provider.startWechatBackupActivity(activity);
        }
    }

    /**
     * The caller's Intent is handed over as it is, and this wrapper neither reads nor copies it.
     */
    public static void startFileBackupActivity(Activity activity, Intent intent) {
        MBackupApiGen provider = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (provider != null) {
            provider.startFileBackupActivity(activity, intent);
        }
    }

    public static int getFileBackupIcon() {
        MBackupApiGen provider = CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if (provider != null) {
            return provider.getFileBackupIcon();
        }
        // The value -1 stands for a missing provider, while a real value from the provider is
        // passed back unchanged. Callers that use the result as a resource id should check for -1
        // first.
        return -1;
    }

}
