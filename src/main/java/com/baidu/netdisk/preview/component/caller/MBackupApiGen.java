/*
 * Declares entry points that open backup screens from an Activity, plus a getter for the
 * file-backup icon as an int.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MBackupApi")
public interface MBackupApiGen {
    void startPimSettingsActivity(Activity activity);

    void startWechatBackupActivity(Activity activity);

    int getFileBackupIcon();

    /**
     * The only start call here that also takes an Intent.
     */
    void startFileBackupActivity(Activity activity, Intent intent);

    void startBackUpCenterActivity(Activity activity);

    void startCallLogBackupActivity(Activity activity);

    void startSmsmmsBackupMain(Activity activity);
}
