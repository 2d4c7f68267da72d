/*
 * Declares two media calls bound by @Caller to a class named only as a string: one starts a scan
 * using two flags and a ResultReceiver, and the other resets state with no arguments.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MMediaOldApi")
public interface MMediaOldApiGen {

    void startMediaScan(Context context, boolean isForce, boolean reScan, ResultReceiver emptyResultReceiver);

    void resetMediaState();
}
