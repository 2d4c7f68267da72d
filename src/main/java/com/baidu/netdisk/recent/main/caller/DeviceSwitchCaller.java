/*
 * Reads and writes the auto-fill password switch through a DeviceSwitchApiGen implementation
 * fetched from CommunicationManager's proxy on each call. Results come back through the supplied
 * ResultReceiver rather than a return value. When no implementation exists the call is dropped and
 * the receiver gets nothing.
 */
package com.baidu.netdisk.recent.main.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class DeviceSwitchCaller {
    public static void getAutoFillPasswordSwitch(Context context, ResultReceiver receiver) {
        DeviceSwitchApiGen deviceSwitchApiGen = CommunicationManager.getInstance().getProxy().create(DeviceSwitchApiGen.class);
        if (deviceSwitchApiGen != null) {
            deviceSwitchApiGen.getAutoFillPasswordSwitch(context, receiver);
        }
    }

    public static void setAutoFillPasswordSwitch(Context applicationContext, ResultReceiver receiver, boolean isChecked) {
        DeviceSwitchApiGen deviceSwitchApiGen = CommunicationManager.getInstance().getProxy().create(DeviceSwitchApiGen.class);
        if (deviceSwitchApiGen != null) {
            deviceSwitchApiGen.setAutoFillPasswordSwitch(applicationContext, receiver, isChecked);
        }
    }
}
