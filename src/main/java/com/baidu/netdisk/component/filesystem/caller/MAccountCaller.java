/*
 * Forwards authenticator login and logout, and space switching, to an MAccountApiGen proxy from
 * CommunicationManager, skipping the call when that proxy is null.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class MAccountCaller {
    /**
     * Returns false both when the proxy is missing and when the implementation reports false, so
     * callers cannot tell the two cases apart.
     */
    public static boolean loginFromAuthenticator(Activity activity, QuickSettingExtra extra) {
        MAccountApiGen apiClass = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        return apiClass != null && apiClass.loginFromAuthenticator(activity, extra);
    }

    public static void logoutFromAuthenticator(Activity activity, boolean b) {
        MAccountApiGen apiClass = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (apiClass != null) {
            apiClass.logoutFromAuthenticator(activity, b);
        }
    }

    /**
     * nid is passed through with no empty or null check.
     */
    public static void switchSpace(Context context, String nid) {
        MAccountApiGen apiClass = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (apiClass != null) {
            apiClass.switchSpace(context, nid);
        }
    }
}
