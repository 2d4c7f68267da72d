/*
 * Declares account-switching and authenticator login and logout calls made through the class named
 * in the @Caller string.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MAccountApi")
public interface MAccountApiGen {

    /**
     * spaceId is a String, and this interface sets no format for it.
     */
    public void switchSpace(Context context, String spaceId);

    public boolean loginFromAuthenticator(Activity activity, QuickSettingExtra quickSettingExtra);

    public void logoutFromAuthenticator(Activity activity, boolean isFromAllow);
}
