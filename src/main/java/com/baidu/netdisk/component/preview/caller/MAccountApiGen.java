/*
 * Declares account calls on the provider named in the annotation string.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.main.provider.MAccountApi")
public interface MAccountApiGen {
    /**
     * Returns a boolean, unlike logout, which returns nothing.
     */
    boolean loginFromAuthenticator(android.app.Activity activity, com.baidu.netdisk.base.storage.config.QuickSettingExtra quickSettingExtra);
    void logoutFromAuthenticator(android.app.Activity activity, boolean settingPage);
    /**
     * Space details travel as a JSON string rather than as a typed object.
     */
    void switchSpace(android.content.Context context, java.lang.String spaceInfoJson);
}
