/*
 * Forwards account actions (login, logout and switching space) to an MAccountApiGen proxy that
 * CommunicationManager's proxy factory creates on each call. Every method checks the proxy for
 * null first, so with no implementation available logout and switchSpace do nothing and login
 * reports false.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 账号登录Api
 */
public final class AccountCaller {
    /**
     * False comes back both when the proxy's login returns false and when no proxy could be
     * created, so the two cases look the same to the caller.
     */
    public static boolean loginFromAuthenticator(Activity activity, QuickSettingExtra extra) {
        MAccountApiGen proxy = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (proxy != null) {
            return proxy.loginFromAuthenticator(activity, extra);
        }
        return false;
    }

    public static void logoutFromAuthenticator(Activity activity, boolean flag) {
        MAccountApiGen proxy = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (proxy != null) {
            proxy.logoutFromAuthenticator(activity, flag);
        }
    }

    public static void switchSpace(Context context, String spaceId) {
        MAccountApiGen proxy = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (proxy != null) {
            proxy.switchSpace(context, spaceId);
        }
    }
}
