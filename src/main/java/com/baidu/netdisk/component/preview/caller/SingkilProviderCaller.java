/*
 * Routes Singkil UI actions to a SingkilProviderGen proxy fetched from CommunicationManager on
 * every call. The actions are opening the bind activity, building its start Intent, choosing which
 * dialog applies, and showing a dialog. Without a proxy the void actions do nothing,
 * getStartIntent returns null and whichDialogToShow returns -1.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.transmitter.statuscallback.ITaskStateCallback;

public final class SingkilProviderCaller {

    public static void startBindSingkilActivity(Activity activity, int webviewBindSingkilType, int fromType) {
        SingkilProviderGen provider = CommunicationManager.getInstance().getProxy().create(SingkilProviderGen.class);
        if (provider != null) {
            provider.startBindSingkilActivity(activity, webviewBindSingkilType, fromType);
        }
    }

    /**
     * Returns null when no provider exists, so the caller gets no Intent and has nothing to start.
     */
    public static Intent getStartIntent(Context context, int webviewBindSingkilType) {
        SingkilProviderGen provider = CommunicationManager.getInstance().getProxy().create(SingkilProviderGen.class);
        if (provider != null) {
            return provider.getStartIntent(context, webviewBindSingkilType);
        }
        return null;
    }

    public static int whichDialogToShow() {
        SingkilProviderGen provider = CommunicationManager.getInstance().getProxy().create(SingkilProviderGen.class);
        if (provider != null) {
            return provider.whichDialogToShow();
        }
        return -1;
    }

    /**
     * The two showDialog overloads differ only in the ITaskStateCallback argument. With no
     * provider neither shows anything, and the callback is never called.
     */
    public static void showDialog(int from, ITaskStateCallback callback) {
        SingkilProviderGen provider = CommunicationManager.getInstance().getProxy().create(SingkilProviderGen.class);
        if (provider != null) {
            provider.showDialog(from, callback);
        }
    }

    public static void showDialog(int from) {
        SingkilProviderGen provider = CommunicationManager.getInstance().getProxy().create(SingkilProviderGen.class);
        if (provider != null) {
            provider.showDialog(from);
        }
    }
}
