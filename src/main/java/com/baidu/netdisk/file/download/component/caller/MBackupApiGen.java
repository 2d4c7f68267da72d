/*
 * Declares calls on the class named in @Caller: one no-argument int getter, and six void methods
 * that each take an Activity, with one of them also taking an Intent.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MBackupApi")
public interface MBackupApiGen {
    int getFileBackupIcon();
    void startCallLogBackupActivity(Activity activity);

    void startWechatBackupActivity(Activity activity);

    void startSmsmmsBackupMain(Activity activity);

    void startFileBackupActivity(Activity activity, Intent intent);

    void startPimSettingsActivity(Activity activity);

    void startBackUpCenterActivity(Activity activity);
}
