/*
 * Forwards old media-library requests to the MMediaOldApiGen implementation from
 * CommunicationManager's proxy, and does nothing when no implementation is returned.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 旧多媒体库接口
 *
 */
public final class MediaOldApiCaller {

    /**
     * Maps to startOldMediaScan with both flags and the receiver unchanged; when unavailable no
     * scan starts and resultReceiver gets nothing.
     */
    public static void runMediaOldTaskWithOptions(Context context, boolean oldFirstRunning,
                                                  boolean onlyRunOldMigrate, ResultReceiver resultReceiver) {
        MMediaOldApiGen mMediaOldApiGen = CommunicationManager.getInstance().getProxy().create(MMediaOldApiGen.class);
        if (mMediaOldApiGen != null) {
            mMediaOldApiGen.startOldMediaScan(context, oldFirstRunning, onlyRunOldMigrate, resultReceiver);
        }
    }

    /**
     * Maps to notifyOldMediaChanged, not a scan, and needs no arguments.
     */
    public static void runMediaOldTask() {
        MMediaOldApiGen mMediaOldApiGen = CommunicationManager.getInstance().getProxy().create(MMediaOldApiGen.class);
        if (mMediaOldApiGen != null) {
            mMediaOldApiGen.notifyOldMediaChanged();
        }
    }

}
