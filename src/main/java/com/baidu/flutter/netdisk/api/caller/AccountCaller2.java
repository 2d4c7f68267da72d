/*
 * Forwards account actions (authenticator login, authenticator logout and space switching) to the
 * MAccountApiGen implementation that CommunicationManager's proxy creates. Each static method
 * looks the proxy up again on every call. When no proxy is available, the logout and switch calls
 * do nothing and login reports false.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class AccountCaller2 {

    public static boolean loginFromAuthenticator(Activity context, QuickSettingExtra extra) {
        // create may hand back null, and the check below turns that case into the false fallback
        // instead of a NullPointerException.
        MAccountApiGen proxy = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (proxy != null) {
            return proxy.loginFromAuthenticator(context, extra);
        }
        return false;
    }

    public static void logoutFromAuthenticator(Activity context, boolean showToast) {
        MAccountApiGen proxy = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (proxy != null) {
            proxy.logoutFromAuthenticator(context, showToast);
        }
    }

    public static void switchSpace(Context context, String statCode) {
        MAccountApiGen proxy = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (proxy != null) {
            proxy.switchSpace(context, statCode);
        }
    }
}
