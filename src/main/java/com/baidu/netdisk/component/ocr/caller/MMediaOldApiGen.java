/*
 * Declares two calls on the provider named in @Caller: a state query that answers through a
 * ResultReceiver, and a sync run that takes no arguments.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MMediaOldApi")
public interface MMediaOldApiGen {

    void queryMediaOldState(Context context, boolean filterShowTip, boolean persistToSP, ResultReceiver resultReceiver);

    void runMediaOldSync();
}
