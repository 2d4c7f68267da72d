/*
 * Declares backup calls to the provider named in @Caller: start methods that take the Activity to
 * start from, one of which also takes an Intent, and a getter that returns an int for the file
 * backup icon.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MBackupApi")
public interface MBackupApiGen {

    void startFileBackupActivity(Activity activity, Intent intent);

    void startPimSettingsActivity(Activity activity);

    void startWechatBackupActivity(Activity activity);

    void startSmsmmsBackupMain(Activity activity);

    void startCallLogBackupActivity(Activity activity);

    void startBackUpCenterActivity(Activity activity);

    int getFileBackupIcon();


}
