/*
 * Reads and writes the auto-fill password switch. Each call resolves DeviceSwitchApiGen from the
 * CommunicationManager proxy and forwards its arguments. Results come back only through the
 * ResultReceiver, because neither method returns a value.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * caller for autofillpassword
 */
public final class AutoFillPasswordCaller {

    public static void getAutoFillPasswordSwitch(Context context, ResultReceiver receiver) {
        DeviceSwitchApiGen deviceSwitchApiGen = CommunicationManager.getInstance().
                getProxy().create(DeviceSwitchApiGen.class);
        // When no implementation resolves, this call sends nothing, so the receiver gets no reply
        // from it.
        if (deviceSwitchApiGen != null) {
            deviceSwitchApiGen.getAutoFillPasswordSwitch(context, receiver);
        }
    }

    public static void setAutoFillPasswordSwitch(Context context, ResultReceiver receiver, boolean enable) {
        DeviceSwitchApiGen deviceSwitchApiGen = CommunicationManager.getInstance().
                getProxy().create(DeviceSwitchApiGen.class);
        if (deviceSwitchApiGen != null) {
            deviceSwitchApiGen.setAutoFillPasswordSwitch(context, receiver, enable);
        }
    }
}
