/*
 * Declares login and account calls on the provider named in @Caller. addLoginCallBack and
 * removeLoginCallBack take the same LoginRegisterCallBack type, so a caller removes by passing the
 * instance it added. The other methods return JSON objects, ints and booleans, or start login and
 * logout flows.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.annotation.communication.Caller;

import org.json.JSONObject;

@Caller("com.baidu.netdisk.account.provider.LoginRegister")
public interface LoginRegisterGen {
    void addLoginCallBack(LoginRegisterCallBack loginRegisterCallBack);

    void removeLoginCallBack(LoginRegisterCallBack loginRegisterCallBack);

    void checkRealNameCertification(boolean flag);

    JSONObject getActiveExtJson();

    /**
     * Takes two Strings and returns a JSONObject, while getActiveExtJson takes no arguments.
     */
    JSONObject getActiveJson(String text, String text2);

    int getWeixinLoginSuccessResultCode();

    void handleWXLoginResp(Activity activity, String text, String text2, int value);

    boolean isLoginActivityFront();

    boolean isSamsungBindBaidu();

    void loadAccountCenter();

    void loadQrLogin(QrCallback qrCallback, String text);

    /**
     * Takes an AuthBean and returns an AuthBean, so callers can use the returned object.
     */
    AuthBean saveAuthBean(AuthBean authBean);

    void startLoginRegister(Activity activity, int value);

    /**
     * This overload adds a QuickSettingExtra to the Activity and int of the shorter form.
     */
    void startLoginRegister(Activity activity, int value, QuickSettingExtra quickSettingExtra);

    void startLogout();
}
