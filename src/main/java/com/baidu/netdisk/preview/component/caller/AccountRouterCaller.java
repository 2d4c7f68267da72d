/*
 * Forwards account login, logout and space switching to an MAccountApiGen that
 * CommunicationManager's proxy creates afresh on every call. No state is kept between calls. When
 * the proxy yields null, the call is skipped, and login then reports false.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 帐号类
 */
public final class AccountRouterCaller {
    public static boolean loginFromAuthenticator(Activity context, QuickSettingExtra extra) {
        MAccountApiGen api = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (api != null) {
            return api.loginFromAuthenticator(context, extra);
        }
        // False here means no account implementation was reachable, not that a login attempt was
        // made and failed.
        return false;
    }

    public static void logoutFromAuthenticator(Activity context, boolean flag) {
        MAccountApiGen api = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (api != null) {
            api.logoutFromAuthenticator(context, flag);
        }
    }

    public static void switchSpace(Context context, String space) {
        MAccountApiGen api = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (api != null) {
            api.switchSpace(context, space);
        }
    }
}
