/*
 * Declares a request that returns nothing, so its answer reaches the caller only through the
 * ResultReceiver. A separate call releases it.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MMediaOldApi")
public interface MMediaOldApiGen {

    void requestMediaOldState(Context context, boolean flag, boolean secondFlag, ResultReceiver receiver);

    void releaseMediaOld();
}
