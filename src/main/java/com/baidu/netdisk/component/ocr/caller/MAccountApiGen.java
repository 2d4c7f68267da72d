/*
 * Declares account calls for the provider named in the @Caller value: logout and login through the
 * authenticator, and switching space by id.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MAccountApi")
public interface MAccountApiGen {

    /**
     * Returns nothing, unlike loginFromAuthenticator, which reports a boolean.
     */
    void logoutFromAuthenticator(Activity activity, boolean isForceRemove);


    /**
     * 从认证进行登录
     */
    boolean loginFromAuthenticator(Activity activity, QuickSettingExtra extra);

    /**
     * 切换iccard的空间
     *
     * @param spaceId 空间id
     */
    void switchSpace(Context context, String spaceId);
}
