/*
 * Declares account calls. Callers can switch to the space identified by a string id, log out
 * through the authenticator, or log in through it from an Activity.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MAccountApi")
public interface MAccountApiGen {

    void switchSpace(Context context, String id);

    void logoutFromAuthenticator(Activity activity, boolean isNeedLocalPortraitDirectoryPath);

    /**
     * Unlike the logout call, login returns a boolean and takes QuickSettingExtra settings.
     */
    boolean loginFromAuthenticator(Activity activity, QuickSettingExtra quickSettingExtra);

}
