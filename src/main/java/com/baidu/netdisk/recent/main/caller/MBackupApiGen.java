/*
 * Declares calls that open backup screens, each taking an Activity and returning void.
 * getFileBackupIcon is the exception, and its int is the only value this interface hands back. The
 * provider is named in @Caller.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MBackupApi")
public interface MBackupApiGen {

    public void startBackUpCenterActivity(Activity context);

    public void startFileBackupActivity(Activity activity, Intent backupIntent);

    public void startPimSettingsActivity(Activity activity);

    public void startSmsmmsBackupMain(Activity context);

    public void startCallLogBackupActivity(Activity context);

    public void startWechatBackupActivity(Activity context);

    public int getFileBackupIcon();
}
