/*
 * Forwards account operations to the MAccountApiGen implementation that the CommunicationManager
 * proxy creates, looking it up again on every call rather than holding on to it. The class keeps
 * no state, so calls may come in any order. When the lookup yields null, login reports false and
 * the other two calls do nothing.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 跨模块调用->MAccountApiGen
 */
public final class AccountCaller {

    public static boolean loginFromAuthenticator(Activity activity, QuickSettingExtra extra) {
        MAccountApiGen provider = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (provider != null) {
            return provider.loginFromAuthenticator(activity, extra);
        }
        // A false result here cannot be told apart from a provider that ran and then declined the
        // login.
        return false;
    }

    public static void logoutFromAuthenticator(Activity activity, boolean flag) {
        MAccountApiGen provider = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (provider != null) {
            provider.logoutFromAuthenticator(activity, flag);
        }
    }

    public static void switchSpace(Context context, String space) {
        MAccountApiGen provider = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (provider != null) {
            provider.switchSpace(context, space);
        }
    }

}
