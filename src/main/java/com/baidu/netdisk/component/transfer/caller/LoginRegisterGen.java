/*
 * Declares the login, logout, QR login, account center and activity-json calls made through the
 * class named in the @Caller string. Login events reach callers only through LoginRegisterCallBack
 * objects added with addLoginCallBack. Each one should be removed with removeLoginCallBack when
 * its owner goes away.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.annotation.communication.Caller;

import org.json.JSONObject;

@Caller("com.baidu.netdisk.account.provider.LoginRegister")
public interface LoginRegisterGen {

    /**
     * Overloaded with the two-argument form below, which omits QuickSettingExtra.
     */
    void startLoginRegister(Activity activity, int requestCode, QuickSettingExtra quickSettingExtra);


    void startLogout();

    /**
     * Registers the listener that receives the events declared in LoginRegisterCallBack.
     */
    void addLoginCallBack(LoginRegisterCallBack loginRegisterCallBack);

    void removeLoginCallBack(LoginRegisterCallBack loginRegisterCallBack);

    void checkRealNameCertification(boolean isFromVerifyCode);

    /**
     * Returns an AuthBean, which may be the same object passed in or another one.
     */
    AuthBean saveAuthBean(AuthBean authBean);

    void startLoginRegister(Activity activity, int requestCode);

    /**
     * QR login results arrive through QrCallback, and extraParams is a raw String.
     */
    void loadQrLogin(QrCallback qrCallback, String extraParams);

    int getWeixinLoginSuccessResultCode();

    void loadAccountCenter();

    void handleWXLoginResp(Activity activity, String uid, String accessToken, int apiVer);

    boolean isSamsungBindBaidu();

    boolean isLoginActivityFront();

    JSONObject getActiveJson(String source, String activeId);

    JSONObject getActiveExtJson();
}
