/*
 * Declares account calls routed to the provider named in @Caller, for logging out, switching space
 * and logging in, each starting from an Activity or a Context.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.main.provider.MAccountApi")
public interface MAccountApiGen {

    void logoutFromAuthenticator(Activity fromActivity, boolean notifyPanlia);

    void switchSpace(Context context, String spaceAppKey);

    /**
     * Returns a boolean outcome, with the QuickSettingExtra carrying extra options.
     */
    boolean loginFromAuthenticator(Activity fromActivity, QuickSettingExtra extra);
}
