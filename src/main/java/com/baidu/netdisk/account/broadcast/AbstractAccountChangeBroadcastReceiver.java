/*
 * A base receiver that reads the intent action and routes login and logout broadcasts to two
 * abstract hooks that subclasses implement. A null intent, and any other action including the
 * relogin action, is ignored.
 */
package com.baidu.netdisk.account.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class AbstractAccountChangeBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "AbstractAccountChangeBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // The constant is placed first in each comparison, so a null action matches neither branch
        // and does not throw.
        if (BroadcastParams.ACTION_LOGIN.equals(intent.getAction())) {
            onLogin(context);
        } else if (BroadcastParams.ACTION_LOGOUT.equals(intent.getAction())) {
            onLogout(context);
        }
    }

    protected abstract void onLogin(Context context);

    protected abstract void onLogout(Context context);
}
