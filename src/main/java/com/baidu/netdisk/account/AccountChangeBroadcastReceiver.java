/*
 * Turns the login and logout hooks of the abstract receiver into calls on each non-null
 * AccountChangeCallback held by AccountEventManager. Each callback receives the user name that
 * AccountUtils holds when the broadcast is handled, plus a second argument that is always 0.
 */
package com.baidu.netdisk.account;

import android.content.Context;

import com.baidu.netdisk.account.broadcast.AbstractAccountChangeBroadcastReceiver;
import com.baidu.netdisk.account.external.AccountChangeCallback;
import com.baidu.netdisk.application.AccountEventManager;
import com.baidu.netdisk.kernel.log.Logger2;

import java.util.List;

public class AccountChangeBroadcastReceiver extends AbstractAccountChangeBroadcastReceiver {

    private final static String TAG = "AccountChangeBroadcastReceiver";

    @Override
    protected void onLogin(Context context) {
        // The list is read from the manager on each broadcast; a null or empty list means only the
        // log line runs.
        List<AccountChangeCallback> callbacks = AccountEventManager.getInstance().getAccountChangeCallbacks();
        Logger2.d(TAG, "AccountChangeBroadcastReceiver onLogin");
        if (callbacks != null && callbacks.size() > 0) {
            for (AccountChangeCallback callback : callbacks) {
                if (callback != null) {
                    // getUserName is called once per callback inside the loop, not once before it.
                    callback.onLogin(AccountUtils.getInstance().getUserName(), 0);
                }
            }
        }
    }

    @Override
    protected void onLogout(Context context) {
        List<AccountChangeCallback> callbacks = AccountEventManager.getInstance().getAccountChangeCallbacks();
        Logger2.d(TAG, "AccountChangeBroadcastReceiver onLogout");
        if (callbacks != null && callbacks.size() > 0) {
            for (AccountChangeCallback callback : callbacks) {
                if (callback != null) {
                    // Logout passes the same user-name lookup as login, so callbacks get whatever
                    // AccountUtils holds at the moment the broadcast is handled.
                    callback.onLogout(AccountUtils.getInstance().getUserName(), 0);
                }
            }
        }
    }
}
