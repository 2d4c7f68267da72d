/*
 * Reads and writes the auto-fill password switch by handing a Context and a ResultReceiver to a
 * DeviceSwitchApiGen from the CommunicationManager proxy. Results come back through the receiver
 * rather than as a return value.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 设备开关接口调用
 */
public final class DeviceSwitchCaller {

    public static void getAutoFillPasswordSwitch(Context context, ResultReceiver resultReceiver) {
        DeviceSwitchApiGen provider = CommunicationManager.getInstance().getProxy().create(DeviceSwitchApiGen.class);
        if (provider != null) {
            provider.getAutoFillPasswordSwitch(context, resultReceiver);
        }
    }

    /**
     * When no provider is created, isChecked is discarded and the receiver is never called.
     */
    public static void setAutoFillPasswordSwitch(Context context, ResultReceiver resultReceiver, boolean isChecked) {
        DeviceSwitchApiGen provider = CommunicationManager.getInstance().getProxy().create(DeviceSwitchApiGen.class);
        if (provider != null) {
            provider.setAutoFillPasswordSwitch(context, resultReceiver, isChecked);
        }
    }
}
