/*
 * Forwards dialog and activity requests to a SingkilProviderGen that is looked up from
 * CommunicationManager's proxy afresh on each call. When the lookup yields null, the void methods
 * do nothing, getStartIntent returns null and whichDialogToShow returns -1.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;

public final class SingkilDialogCaller {
    public static void startBindSingkilActivity(Activity activity, int from, int when) {
        SingkilProviderGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilProviderGen.class);
        if (null != apGen) {
            apGen.startBindSingkilActivity(activity, from, when);
        }
    }

    /**
     * A null result means no implementation was found, so check it before starting an activity
     * with it.
     */
    public static Intent getStartIntent(Context context, int from) {
        SingkilProviderGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilProviderGen.class);
        if (null != apGen) {
            return apGen.getStartIntent(context, from);
        }
        return null;
    }

    /**
     * Returns -1 without an implementation; since showDialog does its own lookup, passing this
     * result on has no effect unless a provider is present by then.
     */
    public static int whichDialogToShow() {
        SingkilProviderGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilProviderGen.class);
        if (null != apGen) {
            return apGen.whichDialogToShow();
        }
        return -1;
    }

    /**
     * The callback goes only to the provider; with no implementation this returns without ever
     * invoking it, so code waiting on it gets no signal.
     */
    public static void showDialog(int dialogType, ITaskStateCallback callback) {
        SingkilProviderGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilProviderGen.class);
        if (null != apGen) {
            apGen.showDialog(dialogType, callback);
        }
    }

    public static void showDialog(int dialogType) {
        SingkilProviderGen apGen = CommunicationManager.getInstance().getProxy()
                .create(SingkilProviderGen.class);
        if (null != apGen) {
            apGen.showDialog(dialogType);
        }
    }
}
