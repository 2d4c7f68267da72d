/*
 * Declares calls that start an activity, show a dialog or build a start Intent, most of them
 * taking an int source or animation code.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;

@Caller("com.baidu.netdisk.dashengcard.component.provider.SingkilProvider")
public interface SingkilProviderGen {
    void startBindSingkilActivity(Activity activity, int animation, int source);
    void showDialog(int source);
    /**
     * Same as the one-argument form, plus an ITaskStateCallback.
     */
    void showDialog(int source, ITaskStateCallback taskStateCallback);
    int whichDialogToShow();
    Intent getStartIntent(Context context, int animation);
}
