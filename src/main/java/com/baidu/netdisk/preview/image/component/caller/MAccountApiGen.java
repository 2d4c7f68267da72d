/*
 * Declares account calls to the provider named in @Caller: authenticator login with a
 * QuickSettingExtra that returns a boolean, authenticator logout with an exitApp flag, and
 * switching space by name.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MAccountApi")
public interface MAccountApiGen {

    boolean loginFromAuthenticator(Activity activity, QuickSettingExtra quickSettingExtra);

    void logoutFromAuthenticator(Activity activity, boolean exitApp);

    // 切换空间
    void switchSpace(Context context, String spaceName);
}
