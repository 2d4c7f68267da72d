/*
 * Forwards two media-old requests to the MMediaOldApiGen proxy, looked up on each call, and does
 * nothing when the proxy is null.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class MediaOldModuleCaller {

    /**
     * Despite its name, this only calls releaseMediaOld on the module.
     */
    public static void runDefaultMediaOldJob() {
        MMediaOldApiGen mMediaOldApiGen = CommunicationManager.getInstance().getProxy().create(MMediaOldApiGen.class);
        if (mMediaOldApiGen != null) {
            mMediaOldApiGen.releaseMediaOld();
        }
    }

    /**
     * This passes the flags and receiver to requestMediaOldState.
     */
    public static void runMediaOldJobWithReceiver(Context context, boolean isAllowModifiedState, boolean isGetState, ResultReceiver resultReceiver) {
        MMediaOldApiGen mMediaOldApiGen = CommunicationManager.getInstance().getProxy().create(MMediaOldApiGen.class);
        if (mMediaOldApiGen != null) {
            mMediaOldApiGen.requestMediaOldState(context, isAllowModifiedState, isGetState, resultReceiver);
        }
    }

}
