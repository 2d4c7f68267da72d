/*
 * Declares dialog and launch calls behind the provider named in the @Caller string. getStartIntent
 * only returns an Intent for the caller to start, and whichDialogToShow returns an int.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;

@Caller("com.baidu.netdisk.dashengcard.component.provider.SingkilProvider")
public interface SingkilProviderGen {

    /**
     * showDialog has two overloads, and this one adds an ITaskStateCallback after fromPage.
     */
    public abstract void showDialog(int fromPage, ITaskStateCallback transmitterCallback);


    public abstract void startBindSingkilActivity(Activity activity, int requestCode, int page);


    public abstract void showDialog(int fromPage);


    public abstract int whichDialogToShow();


    public abstract Intent getStartIntent(Context context, int fromType);


}
