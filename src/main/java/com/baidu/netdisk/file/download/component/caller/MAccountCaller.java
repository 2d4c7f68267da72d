/*
 * Routes login, logout and space switching to an MAccountApiGen implementation that the
 * communication proxy creates on each call. A missing implementation turns each call into a no-op,
 * and in that case loginFromAuthenticator answers false.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class MAccountCaller {

    public static boolean loginFromAuthenticator(Activity activity, QuickSettingExtra extra) {
        MAccountApiGen mAccountApiGen = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (mAccountApiGen != null) {
            return mAccountApiGen.loginFromAuthenticator(activity, extra);
        }
        // The caller cannot tell this false from a false returned by the implementation.
        return false;
    }

    public static void logoutFromAuthenticator(Activity activity, boolean clearCache) {
        MAccountApiGen mAccountApiGen = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (mAccountApiGen != null) {
            mAccountApiGen.logoutFromAuthenticator(activity, clearCache);
        }
    }

    /**
     * bduss is forwarded as given and is not checked here for null or empty.
     */
    public static void switchSpace(Context context, String bduss) {
        MAccountApiGen mAccountApiGen = CommunicationManager.getInstance().getProxy().create(MAccountApiGen.class);
        if (mAccountApiGen != null) {
            mAccountApiGen.switchSpace(context, bduss);
        }
    }
}
