/*
 * Account actions (authenticator login, authenticator logout, space switch) are sent through a
 * MAccountApiGen implementation obtained from CommunicationManager. Each method looks the
 * interface up again on every call, keeps no state, and needs no particular call order.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * <p>Forwards account calls to the MAccountApiGen component; does nothing when it is unavailable.</p>
 */
public final class AccountAuthHelper {

    public AccountAuthHelper() {
    }

    /**
     * The activity and extra are passed to the component unchanged and its boolean is returned as
     * is. False comes back both when the component refuses and when the lookup yields null, so a
     * false result does not tell the caller which case happened.
     */
    public static boolean loginFromAuthenticator(
            Activity context, QuickSettingExtra extra) {
        MAccountApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(MAccountApiGen.class);
        if(module != null) {
            return module.loginFromAuthenticator(context, extra);
        }
        return false;
    }

    public static void logoutFromAuthenticator(
            Activity activity, boolean flag) {
        MAccountApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(MAccountApiGen.class);
        // The void methods have no result to report, so when the lookup returns null the request
        // is simply dropped without any signal to the caller.
        if(module != null) {
            module.logoutFromAuthenticator(activity, flag);
        }
    }

    public static void switchSpace(
            Context context, String space) {
        MAccountApiGen module = CommunicationManager
                .getInstance()
                .getProxy()
                .create(MAccountApiGen.class);
        if(module != null) {
            module.switchSpace(context, space);
        }
    }
}
