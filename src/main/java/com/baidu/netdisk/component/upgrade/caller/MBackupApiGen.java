/*
 * Declares calls that open backup-related screens from an Activity, plus one that returns an int
 * icon identifier instead of starting anything.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.main.provider.MBackupApi")
public interface MBackupApiGen {

    void startCallLogBackupActivity(Activity activity);

    void startWechatBackupActivity(Activity activity);

    void startSmsmmsBackupMain(Activity activity);

    void startPimSettingsActivity(Activity activity);

    /**
     * Unlike the other start methods here, it also takes an Intent along with the Activity.
     */
    void startFileBackupActivity(Activity activity, Intent intent);

    void startBackUpCenterActivity(Activity activity);

    int getFileBackupIcon();
}
