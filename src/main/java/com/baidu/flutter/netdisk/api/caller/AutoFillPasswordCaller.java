/*
 * Two static pass-throughs read and set a switch through a DeviceSwitchApiGen proxy, which the
 * CommunicationManager singleton is asked to create on every call. The answer arrives only through
 * the given ResultReceiver, so when the proxy is null nothing is ever sent back to it.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class AutoFillPasswordCaller {

    public static void getAutoFillPasswordSwitch(Context context, ResultReceiver resultReceiver) {
        DeviceSwitchApiGen api = CommunicationManager.getInstance().getProxy().create(DeviceSwitchApiGen.class);
        if (api != null) api.getAutoFillPasswordSwitch(context, resultReceiver);
    }

    public static void setAutoFillPasswordSwitch(Context context, ResultReceiver resultReceiver, boolean origin) {
        DeviceSwitchApiGen api = CommunicationManager.getInstance().getProxy().create(DeviceSwitchApiGen.class);
        if (api != null) api.setAutoFillPasswordSwitch(context, resultReceiver, origin);
    }
}
