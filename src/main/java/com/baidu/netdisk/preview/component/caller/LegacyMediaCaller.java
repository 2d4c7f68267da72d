/*
 * Exposes two static calls that forward to an MMediaOldApiGen proxy from CommunicationManager and
 * do nothing when create returns null. release() forwards to notifyMediaOldChanged, and
 * startMediaScan passes its four arguments unchanged to queryMediaOldState.
 */
package com.baidu.netdisk.preview.component.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 旧版媒体组件接口
 */
public final class LegacyMediaCaller {

    public static void release() {
        MMediaOldApiGen proxy = CommunicationManager.getInstance().getProxy().create(MMediaOldApiGen.class);
        if (proxy != null) {
            proxy.notifyMediaOldChanged();
        }
    }

    public static void startMediaScan(Context context, boolean rightAway, boolean full, ResultReceiver receiver) {
        MMediaOldApiGen proxy = CommunicationManager.getInstance().getProxy().create(MMediaOldApiGen.class);
        if (proxy != null) {
            proxy.queryMediaOldState(context, rightAway, full, receiver);
        }
    }
}
