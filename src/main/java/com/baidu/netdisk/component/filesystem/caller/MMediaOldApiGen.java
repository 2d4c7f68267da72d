/*
 * Declares two media calls on a provider named through @Caller: a sync taking flags and a
 * ResultReceiver, and a state update with no arguments.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MMediaOldApi")
public interface MMediaOldApiGen {

    void syncMediaFiles(Context application, boolean enabled, boolean scanWifi, ResultReceiver callback);

    void updateMediaState();
}
