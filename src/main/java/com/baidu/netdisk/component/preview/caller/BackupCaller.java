/*
 * Starts backup-related screens through an MBackupApiGen implementation that is obtained from
 * CommunicationManager's proxy on every call. Each start method passes its Activity straight
 * through, plus an Intent for file backup, and does nothing when the lookup returns null.
 * getFileBackupIcon is the only method that returns a value.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class BackupCaller {
    /**
     * Nothing is started and no error is raised when no implementation is found.
     */
    public static void startBackUpCenterActivity(Activity activity) {
        MBackupApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if(apiGen != null) {
            apiGen.startBackUpCenterActivity(activity);
        }
    }
    public static void startPimSettingsActivity(final Activity activity) {
        MBackupApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if(apiGen != null) {
            apiGen.startPimSettingsActivity(activity);
        }
    }
    public static void startCallLogBackupActivity(final Activity activity) {
        MBackupApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if(apiGen != null) {
            apiGen.startCallLogBackupActivity(activity);
        }
    }
    public static void startSmsmmsBackupMain(final Activity activity) {

        MBackupApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if(apiGen != null) {
            apiGen.startSmsmmsBackupMain(activity);
        }
    }
    public static void startWechatBackupActivity(final Activity activity) {

        MBackupApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if(apiGen != null) {
            apiGen.startWechatBackupActivity(activity);
        }
    }

    /**
     * The extra Intent is handed over as given. This method neither reads nor changes it.
     */
    public static  void startFileBackupActivity(final Activity activity, final Intent extra){
        MBackupApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);
        if(apiGen != null) {
            apiGen.startFileBackupActivity(activity, extra);
        }
    }

    /**
     * icon starts at -1 and is overwritten only when an implementation exists, so the method
     * returns -1 whenever the lookup yields null.
     */
    public static int getFileBackupIcon(){
        MBackupApiGen apiGen =
                CommunicationManager.getInstance().getProxy().create(MBackupApiGen.class);

        int icon = -1;
        if(apiGen != null) {
            icon = apiGen.getFileBackupIcon();
        }
        return icon;
    }
}
