/*
 * Forwards two media requests to an MMediaOldApiGen fetched from the communication manager's proxy
 * on each call, and does nothing when none is available.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class MediaOldApiFacade {

    /**
     * Calls refreshMediaStore on the implementation, whose name differs from this method's.
     */
    public static void refreshMediaOld() {
        MMediaOldApiGen api = CommunicationManager.getInstance().getProxy().create(MMediaOldApiGen.class);
        if (api != null) {
            api.refreshMediaStore();
        }
    }

    /**
     * Forwards to requestMediaAction. If no implementation exists, receiver is never notified.
     */
    public static void runMediaOldOperation(Context context, boolean quickInit, boolean onlyMonitorSdCard, ResultReceiver receiver) {
        MMediaOldApiGen api = CommunicationManager.getInstance().getProxy().create(MMediaOldApiGen.class);
        if (api != null) {
            api.requestMediaAction(context, quickInit, onlyMonitorSdCard, receiver);
        }
    }

}
