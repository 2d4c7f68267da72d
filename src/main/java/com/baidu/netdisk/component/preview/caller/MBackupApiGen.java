/*
 * Declares launch calls on the provider named in the annotation string, each taking the Activity
 * to start from, plus one getter that returns an int icon value.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.main.provider.MBackupApi")
public interface MBackupApiGen {
    int getFileBackupIcon();
    void startCallLogBackupActivity(android.app.Activity activity);
    void startSmsmmsBackupMain(android.app.Activity activity);
    void startBackUpCenterActivity(android.app.Activity activity);
    /**
     * This is the only launcher that also takes an Intent alongside the activity.
     */
    void startFileBackupActivity(android.app.Activity activity, android.content.Intent intent);
    void startPimSettingsActivity(android.app.Activity activity);
    void startWechatBackupActivity(android.app.Activity activity);
}
