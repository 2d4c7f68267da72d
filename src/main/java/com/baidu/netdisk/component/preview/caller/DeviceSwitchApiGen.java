/*
 * Declares a setter and a getter for one switch, reached through the class named in @Caller. Both
 * return void and take a ResultReceiver, so the getter cannot return its answer as a value.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.DeviceSwitchApi")
public interface DeviceSwitchApiGen {
    void setAutoFillPasswordSwitch(Context context, ResultReceiver resultReceiver, boolean enabled);

    void getAutoFillPasswordSwitch(Context context, ResultReceiver resultReceiver);
}
