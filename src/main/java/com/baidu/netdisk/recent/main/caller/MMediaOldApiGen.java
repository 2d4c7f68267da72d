/*
 * Declares two old-media state calls; the sync call returns void, so only its ResultReceiver can
 * carry a result back.
 */
package com.baidu.netdisk.recent.main.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MMediaOldApi")
public interface MMediaOldApiGen {
    void refreshOldMediaState();

    void syncOldMediaState(Context context, boolean isForce, boolean isAsync, ResultReceiver resultReceiver);
}
