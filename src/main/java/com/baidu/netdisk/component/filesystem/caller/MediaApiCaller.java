/*
 * Forwards media requests to an MMediaOldApiGen implementation from the CommunicationManager
 * proxy, and skips the call when none is found.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class MediaApiCaller {
    /**
     * Calls updateMediaState.
     */
    public static void notifyMediaOld(){
        MMediaOldApiGen mMediaOldApiGen = CommunicationManager.getInstance().getProxy().create(MMediaOldApiGen.class);
        if(mMediaOldApiGen != null){
            mMediaOldApiGen.updateMediaState();
        }
    }
    /**
     * The arguments go unchanged to syncMediaFiles. With no implementation, resultReceiver never
     * gets a callback.
     */
    public static void runMediaOldJob(Context context, boolean force, boolean needWifi, ResultReceiver resultReceiver){
        MMediaOldApiGen mMediaOldApiGen = CommunicationManager.getInstance().getProxy().create(MMediaOldApiGen.class);
        if(mMediaOldApiGen != null){
            mMediaOldApiGen.syncMediaFiles(context,force, needWifi, resultReceiver);
        }
    }
}
