/*
 * Static forwarders that fetch a DeviceSwitchApiGen from the CommunicationManager proxy on each
 * call and pass the context, ResultReceiver and switch value straight to it. When no api comes
 * back, the call does nothing and the receiver is never handed on, so it gets no result.
 */
package com.baidu.netdisk.preview.component.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class DeviceSwitchCaller {
    public static void getAutoFillPasswordSwitch(Context context, ResultReceiver resultReceiver) {
        DeviceSwitchApiGen api = CommunicationManager.getInstance().getProxy().create(DeviceSwitchApiGen.class);
        if(api == null) {
            return;
        }
        api.getAutoFillPasswordSwitch(context, resultReceiver);
    }

    public static void setAutoFillPasswordSwitch(Context context, ResultReceiver resultReceiver, boolean switch_) {
        DeviceSwitchApiGen api = CommunicationManager.getInstance().getProxy().create(DeviceSwitchApiGen.class);
        if(api == null) {
            return;
        }
        api.setAutoFillPasswordSwitch(context, resultReceiver, switch_);
    }
}
