/*
 * Forwards the get and set requests for the auto-fill password switch to a DeviceSwitchApiGen
 * instance, which it looks up from the CommunicationManager proxy on each call. The result comes
 * back through the ResultReceiver argument, not as a return value.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Comp调PA模块提供的方法
 */
public final class AutoFillSwitchCaller {

    /**
     * 获取自动填充密码设置开关
     * 
     * @param context
     */
    public static void getAutoFillPasswordSwitch(Context context, ResultReceiver resultReceiver) {
        DeviceSwitchApiGen api = CommunicationManager.getInstance().getProxy().create(DeviceSwitchApiGen.class);
        // If create yields no instance, the request is dropped and this method sends nothing to
        // resultReceiver, so callers must not rely on a reply.
        if (api != null) {
            api.getAutoFillPasswordSwitch(context, resultReceiver);
        }
    }

    /**
     * 设置自动填充密码设置开关
     * 
     * @param context
     */
    public static void setAutoFillPasswordSwitch(Context context, ResultReceiver resultReceiver, boolean bSwitchOn) {
        DeviceSwitchApiGen api = CommunicationManager.getInstance().getProxy().create(DeviceSwitchApiGen.class);
        // Same silent drop as the getter: bSwitchOn is not stored anywhere when no instance is
        // available.
        if (api != null) {
            api.setAutoFillPasswordSwitch(context, resultReceiver, bSwitchOn);
        }
    }

}
