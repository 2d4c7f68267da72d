/*
 * Reads and sets an auto-fill password switch through DeviceSwitchApiGen, fetched fresh on each
 * call. Results come back through the ResultReceiver, not through a return value.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Static callers for DeviceSwitchApiGen; calls are skipped when no provider is available.
 */
public final class DeviceSwitchCaller {
    /**
     * If no provider exists, cb gets no result at all, so a caller waiting on it needs its own
     * fallback.
     */
    public static void getAutoFillPasswordSwitch(final Context activity, final ResultReceiver cb) {
        DeviceSwitchApiGen provider = CommunicationManager.getInstance().getProxy().create(DeviceSwitchApiGen.class);
        if (provider != null) {
            provider.getAutoFillPasswordSwitch(activity, cb);
        }
    }

    public static void setAutoFillPasswordSwitch(final Context activity, final ResultReceiver cb, final boolean isOpen) {
        DeviceSwitchApiGen provider = CommunicationManager.getInstance().getProxy().create(DeviceSwitchApiGen.class);
        if (provider != null) {
            provider.setAutoFillPasswordSwitch(activity, cb, isOpen);
        }
    }
}
