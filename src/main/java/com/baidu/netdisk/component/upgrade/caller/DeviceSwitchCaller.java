/*
 * Reads and writes the auto-fill password switch through a DeviceSwitchApiGen proxy from
 * CommunicationManager. Both calls report back only through the ResultReceiver; when no proxy
 * exists neither call does anything and the receiver gets no answer, so a caller waiting for a
 * reply must not rely on one arriving.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class DeviceSwitchCaller {
    public static void getAutoFillPasswordSwitch(Context context, ResultReceiver receiver) {
        DeviceSwitchApiGen proxy = CommunicationManager.getInstance().getProxy().create(DeviceSwitchApiGen.class);
        if (proxy != null) {
            proxy.getAutoFillPasswordSwitch(context, receiver);
        }
    }

    public static void setAutoFillPasswordSwitch(Context context, ResultReceiver receiver, boolean enabled) {
        DeviceSwitchApiGen proxy = CommunicationManager.getInstance().getProxy().create(DeviceSwitchApiGen.class);
        if (proxy != null) {
            proxy.setAutoFillPasswordSwitch(context, receiver, enabled);
        }
    }
}
