/*
 * Relays reads and writes of the auto-fill password switch to a DeviceSwitchApiGen implementation
 * created by the communication proxy. Results come back through the supplied ResultReceiver rather
 * than as a return value.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class DeviceSwitchCaller {

    public static void getAutoFillPasswordSwitch(Context context, ResultReceiver resultReceiver) {
        DeviceSwitchApiGen deviceSwitchApiGen = CommunicationManager.getInstance().getProxy().create(DeviceSwitchApiGen.class);
        // Without an implementation the receiver is never sent a result, so a caller waiting on it
        // gets no answer.
        if (deviceSwitchApiGen != null) {
            deviceSwitchApiGen.getAutoFillPasswordSwitch(context, resultReceiver);
        }
    }

    public static void setAutoFillPasswordSwitch(Context context, ResultReceiver resultReceiver, boolean enabled) {
        DeviceSwitchApiGen deviceSwitchApiGen = CommunicationManager.getInstance().getProxy().create(DeviceSwitchApiGen.class);
        if (deviceSwitchApiGen != null) {
            deviceSwitchApiGen.setAutoFillPasswordSwitch(context, resultReceiver, enabled);
        }
    }
}
