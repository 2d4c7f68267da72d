/*
 * Declares calls that build a start Intent, start a bind activity for a request code, and show
 * dialogs by int type, with an optional task-state callback. whichDialogToShow returns an int. The
 * @Caller value names the provider class.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;

@Caller("com.baidu.netdisk.dashengcard.component.provider.SingkilProvider")
public interface SingkilProviderGen {

    Intent getStartIntent(Context context, int from);

    void showDialog(int type);

    void showDialog(int type, ITaskStateCallback callback);

    void startBindSingkilActivity(Activity activity, int requestCode, int from);

    int whichDialogToShow();
}
