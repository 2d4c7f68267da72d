/*
 * Sends account actions to an MAccountApiGen implementation obtained through
 * CommunicationManager's proxy. The implementation is looked up again on every call and is never
 * kept in a field, so the class holds no state and its methods can be called in any order. When
 * the lookup yields null, the void methods do nothing and the login method returns false.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class AccountCaller {
    
    /**
     * Returns whatever the implementation answers. A false result therefore covers two cases, the
     * implementation saying no or no implementation being found, and the caller cannot tell which
     * one happened.
     */
    public static boolean loginFromAuthenticator(Activity activity, QuickSettingExtra quickSettingExtra) {
        MAccountApiGen accountApiGen = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (accountApiGen != null) {
            return accountApiGen.loginFromAuthenticator(activity, quickSettingExtra);
        } else {
            return false;
        }
    }

    public static void logoutFromAuthenticator(Activity activity, boolean makeTaskTop) {
        MAccountApiGen accountApiGen = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (accountApiGen != null) {
            accountApiGen.logoutFromAuthenticator(activity, makeTaskTop);
        }
    }

    public static void switchSpace(Context context, String spaceUK) {
        MAccountApiGen accountApiGen = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (accountApiGen != null) {
            accountApiGen.switchSpace(context, spaceUK);
        }
    }
}
