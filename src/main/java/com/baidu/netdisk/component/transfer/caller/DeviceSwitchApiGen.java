/*
 * Sets and reads the auto-fill password switch through the named provider. Both methods are void,
 * so the getter's value can only return through the ResultReceiver.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.DeviceSwitchApi")
public interface DeviceSwitchApiGen {
    void setAutoFillPasswordSwitch(final Context context, final ResultReceiver receiver, final boolean bool);
    void getAutoFillPasswordSwitch(final Context context, final ResultReceiver receiver);

}
