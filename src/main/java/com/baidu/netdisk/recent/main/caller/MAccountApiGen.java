/*
 * Declares account calls routed to the provider named in @Caller: switching space by id with a
 * Context, and logging in or out through an Activity. Only the login call returns a result, a
 * boolean.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MAccountApi")
public interface MAccountApiGen {

    public void switchSpace(Context context,  String spaceId);

    public boolean loginFromAuthenticator(Activity activity, QuickSettingExtra quickSettingExtra);

    public void logoutFromAuthenticator(Activity activity,  boolean isKick);
}
