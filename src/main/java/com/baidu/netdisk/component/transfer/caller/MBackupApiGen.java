/*
 * Declares screen-start calls that each take an Activity, plus one icon getter, for the class
 * named in @Caller.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * Caller interface for MBackupApi
 */
@Caller(
    value = "com.baidu.netdisk.main.provider.MBackupApi"
)
public interface MBackupApiGen {

    /**
     * The only start method here that also takes an Intent. The others take just the Activity.
     */
    public void startFileBackupActivity(android.app.Activity arg, android.content.Intent arg2);

    public void startWechatBackupActivity(android.app.Activity arg);

    public void startPimSettingsActivity(android.app.Activity arg);

    public void startBackUpCenterActivity(android.app.Activity arg);

    /**
     * The returned int's meaning is not fixed by the signature.
     */
    public int getFileBackupIcon();

    public void startSmsmmsBackupMain(android.app.Activity arg);

    public void startCallLogBackupActivity(android.app.Activity arg);

}
