/*
 * Declares, under a @Caller string naming a provider, void starters that each take an Activity,
 * one of them also an Intent, plus getFileBackupIcon, which returns an int.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.main.provider.MBackupApi")
public interface MBackupApiGen {
    void startBackUpCenterActivity(Activity activity);
    void startCallLogBackupActivity(Activity activity);
    void startWechatBackupActivity(Activity activity);
    void startPimSettingsActivity(Activity activity);
    void startSmsmmsBackupMain(Activity activity);
    int getFileBackupIcon();
    void startFileBackupActivity(Activity activity, Intent intent);
}
