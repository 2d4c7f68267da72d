/*
 * Forwards login, logout and space switching to an MAccountApiGen implementation that the
 * CommunicationManager proxy creates on each call. Without one, logout and switching do nothing
 * and login reports false.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Caller impl to communicate with maccount component.
 */
public final class MAccountCaller {

    public static boolean loginFromAuthenticator(Activity activity, QuickSettingExtra quickSetting) {
        MAccountApiGen maccountApiGen = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (maccountApiGen != null) {
            return maccountApiGen.loginFromAuthenticator(activity, quickSetting);
        }
        // false covers both a failed login and a missing implementation; callers cannot tell the
        // two apart from this value.
        return false;
    }

    public static void logoutFromAuthenticator(Activity activity, boolean isClearData) {
        MAccountApiGen maccountApiGen = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (maccountApiGen != null) {
            maccountApiGen.logoutFromAuthenticator(activity, isClearData);
        }
    }

    /**
     * nUserType is a String forwarded as is; no check is made here on its value.
     */
    public static void switchSpace(Context context, String nUserType) {
        MAccountApiGen maccountApiGen = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (maccountApiGen != null) {
            maccountApiGen.switchSpace(context, nUserType);
        }
    }
}
