/*
 * Declares two media calls served by another module: requestMediaAction takes force and notify
 * flags and a ResultReceiver for its answer, while refreshMediaStore takes no arguments and
 * returns nothing.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MMediaOldApi")
public interface MMediaOldApiGen {
    void requestMediaAction(Context context, boolean force, boolean notify, ResultReceiver receiver);
    void refreshMediaStore();
}
