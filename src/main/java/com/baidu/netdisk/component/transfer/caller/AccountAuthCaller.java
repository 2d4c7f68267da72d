/*
 * Static forwarding helpers for account login, logout and space switching. Each method asks the
 * CommunicationManager singleton's proxy for an MAccountApiGen implementation at call time and
 * passes its arguments straight through; when no implementation comes back, the method does
 * nothing or returns false.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class AccountAuthCaller {
    /**
     * A false result covers both a false answer from the delegate and the case where create yields
     * no implementation.
     */
    public static boolean loginFromAuthenticator(Activity activity, QuickSettingExtra quickSettingExtra) {
        MAccountApiGen gen = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (gen != null) {
            return gen.loginFromAuthenticator(activity, quickSettingExtra);
        }
        return false;
    }

    /**
     * Silently skipped when no implementation is returned, so the caller gets no signal that
     * logout did not run.
     */
    public static void logoutFromAuthenticator(Activity activity, boolean fromClouddisk) {
        MAccountApiGen gen = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (gen != null) {
            gen.logoutFromAuthenticator(activity, fromClouddisk);
        }
    }

    /**
     * Same null-guarded forwarding; the uid is handed over unchanged.
     */
    public static void switchSpace(Context context, String uid) {
        MAccountApiGen gen = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (gen != null) {
            gen.switchSpace(context, uid);
        }
    }
}
