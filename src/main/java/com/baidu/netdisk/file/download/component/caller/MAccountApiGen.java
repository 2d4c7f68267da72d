/*
 * Declares account calls on the named provider: login and logout through the authenticator, and
 * switching to a space given by a type string.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MAccountApi")
public interface MAccountApiGen {
    boolean loginFromAuthenticator(Activity activity, QuickSettingExtra quickSettingExtra);

    void logoutFromAuthenticator(Activity activity, boolean gotoLogin);

    void switchSpace(Context context, String spaceType);
}
