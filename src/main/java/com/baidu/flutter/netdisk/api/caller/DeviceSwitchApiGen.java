/*
 * Reads and writes one device switch. Neither method returns a value, and each is given an Android
 * ResultReceiver to send results back on. The setter also takes the boolean value to apply.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.DeviceSwitchApi")
public interface DeviceSwitchApiGen {
    void getAutoFillPasswordSwitch(Context context, ResultReceiver autoFillSwitchResultReceiver);
    void setAutoFillPasswordSwitch(Context context, ResultReceiver updateAutoFillSwitchResultReceiver, boolean enabled);
}
