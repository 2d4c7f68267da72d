/*
 * Declares a no-argument sync start and a status query that takes local and cloud on/off flags and
 * answers through a ResultReceiver.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MMediaOldApi")
public interface MMediaOldApiGen {
    void startMediaOldSync();
    void queryMediaOldStatus(Context context, boolean isLocalOn, boolean isCloudOn, ResultReceiver resultReceiver);
}
