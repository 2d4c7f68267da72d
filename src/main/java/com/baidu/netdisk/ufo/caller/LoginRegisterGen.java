/*
 * Declares account calls: starting login and logout, QR login, the account center, saving an
 * AuthBean, real-name checks, WeChat login responses and building activation JSON.
 * LoginRegisterCallBack listeners are added and removed as a pair through addLoginCallBack and
 * removeLoginCallBack. loadQrLogin reports through QrCallback.
 */
package com.baidu.netdisk.ufo.caller;

import android.app.Activity;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.annotation.communication.Caller;

import org.json.JSONObject;

@Caller("com.baidu.netdisk.account.provider.LoginRegister")
public interface LoginRegisterGen {
    int getWeixinLoginSuccessResultCode();

    void startLogout();

    boolean isLoginActivityFront();

    boolean isSamsungBindBaidu();

    /**
     * Returns an AuthBean rather than void, so callers can go on with the returned instance.
     */
    AuthBean saveAuthBean(AuthBean authBean);

    void startLoginRegister(Activity activity, int requestCode);

    /**
     * Adds a QuickSettingExtra to the two-argument form above.
     */
    void startLoginRegister(Activity activity, int requestCode,QuickSettingExtra quickSettingExtra);

    void loadQrLogin(QrCallback callback, String source);

    void loadAccountCenter();

    void addLoginCallBack(LoginRegisterCallBack callBack);

    void removeLoginCallBack(LoginRegisterCallBack callBack);

    void checkRealNameCertification(final boolean isOnboundary);

    void handleWXLoginResp(Activity activity, String from, String code, int state);

    JSONObject getActiveJson(String newProvider, String activeUrl);

    JSONObject getActiveExtJson();

}
