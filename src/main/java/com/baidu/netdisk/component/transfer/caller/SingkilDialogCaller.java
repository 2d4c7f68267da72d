/*
 * Forwards activity launches and dialog requests to a SingkilProviderGen proxy, created from the
 * CommunicationManager singleton on each call. When the proxy is null, the void methods silently
 * do nothing, getStartIntent returns null and whichDialogToShow returns -1.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;

public final class SingkilDialogCaller {
    /**
     * With no provider no activity is started here, so a caller waiting for a result under this
     * requestCode gets none from this call.
     */
    public static void startBindSingkilActivity(Activity activity, int requestCode, int from){
        SingkilProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilProviderGen.class);
        if (providerGen != null) {
            providerGen.startBindSingkilActivity(activity, requestCode, from);
        }
    }

    /**
     * A null Intent must be checked before it is handed to startActivity.
     */
    public static Intent getStartIntent(Context context, int mGotoBindSignkilTipFrom) {
        SingkilProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilProviderGen.class);
        if (providerGen != null) {
            return providerGen.getStartIntent(context, mGotoBindSignkilTipFrom);
        }
        return null;
    }

    /**
     * The -1 fallback is not a dialog chosen by the provider. If it is passed to showDialog while
     * the proxy is still null, that call does nothing either.
     */
    public static int whichDialogToShow(){
        SingkilProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilProviderGen.class);
        if (providerGen != null) {
            return providerGen.whichDialogToShow();
        }
        return -1;
    }

    /**
     * The callback goes to the provider as-is. When the proxy is null it is never invoked, so
     * callers must not rely on it firing.
     */
    public static void showDialog(int type, ITaskStateCallback taskCallback){
        SingkilProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilProviderGen.class);
        if (providerGen != null) {
            providerGen.showDialog(type, taskCallback);
        }
    }

    public static void showDialog(int type){
        SingkilProviderGen providerGen = CommunicationManager.getInstance().getProxy().create(SingkilProviderGen.class);
        if (providerGen != null) {
            providerGen.showDialog(type);
        }
    }
}
