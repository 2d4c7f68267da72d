/*
 * Declares get and set calls for the auto-fill password switch; both report back through a
 * ResultReceiver.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.DeviceSwitchApi")
public interface DeviceSwitchApiGen {
    void getAutoFillPasswordSwitch(Context context, ResultReceiver resultReceiver);

    void setAutoFillPasswordSwitch(Context context, ResultReceiver resultReceiver, boolean isOpen);
}
