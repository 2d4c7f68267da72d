/*
 * Declares three account calls on a provider in the main package: an Activity-based login that
 * returns a boolean, a void logout, and a space switch keyed by a String.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MAccountApi")
public interface MAccountApiGen {
    boolean loginFromAuthenticator(Activity activity, QuickSettingExtra quickSettingExtra);

    void logoutFromAuthenticator(Activity activity, boolean flag);

    void switchSpace(Context context, String text);
}
