/*
 * Reads and sets the auto-fill password switch. Neither method returns a value, so results arrive
 * through the given ResultReceiver.
 */
package com.baidu.netdisk.recent.main.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.DeviceSwitchApi")
public interface DeviceSwitchApiGen {
    void getAutoFillPasswordSwitch(Context context, ResultReceiver resultReceiver);

    void setAutoFillPasswordSwitch(Context context, ResultReceiver resultReceiver, boolean enabled);
}
