/*
 * Forwards media cache reset and media scan requests to an MMediaOldApiGen implementation from the
 * CommunicationManager proxy, and silently does nothing when none is available.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class MediaOldCaller {

    public static void clearMediaOldCache() {
        MMediaOldApiGen mMediaOldApiGen = CommunicationManager.getInstance().getProxy().create(MMediaOldApiGen.class);
        if (mMediaOldApiGen != null) {
            mMediaOldApiGen.resetMediaState();
        }
    }

    /**
     * Calls startMediaScan with the flags and receiver unchanged; with no implementation the
     * receiver gets nothing.
     */
    public static void runMediaOldService(Context context, boolean isForce, boolean locationNeeded,
                                          ResultReceiver receiver) {
        MMediaOldApiGen mMediaOldApiGen = CommunicationManager.getInstance().getProxy().create(MMediaOldApiGen.class);
        if (mMediaOldApiGen != null) {
            mMediaOldApiGen.startMediaScan(context, isForce, locationNeeded, receiver);
        }
    }
}
