/*
 * Declares, under a @Caller string naming a provider, account calls: a login that returns a
 * boolean, a switch by target String, and a logout with an isExplicitlyLogout flag.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.main.provider.MAccountApi")
public interface MAccountApiGen {
    boolean loginFromAuthenticator(Activity activity, QuickSettingExtra quickSettingExtra);

    void switchSpace(Context context, String targetSpaceUk);

    void logoutFromAuthenticator(Activity activity, boolean isExplicitlyLogout);
}
