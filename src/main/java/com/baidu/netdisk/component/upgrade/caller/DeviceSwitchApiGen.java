/*
 * Declares a getter and a setter for one on/off switch. Both return nothing and report their
 * outcome asynchronously through the supplied Android ResultReceiver.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.main.provider.DeviceSwitchApi")
public interface DeviceSwitchApiGen {

    void getAutoFillPasswordSwitch(Context context, ResultReceiver resultReceiver);

    void setAutoFillPasswordSwitch(Context context, ResultReceiver resultReceiver, boolean isOpen);
}
