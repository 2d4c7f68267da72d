/*
 * Listener for login and registration events: failure with a request code and message, two success
 * forms, an invalid-session logout, a new-device notice, policy-page requests and forget-password.
 * It is registered and removed through LoginRegisterGen.addLoginCallBack and removeLoginCallBack.
 * onForgetPwd is the only member that returns a value.
 */
package com.baidu.netdisk.ufo.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.component.annotation.communication.CallbackParam;
import com.baidu.netdisk.params.AccountLoginParams;

@CallbackParam("com.baidu.netdisk.account.provider.LoginRegisterCallBack")
public interface LoginRegisterCallBack {
    void onFailed(int requestCode, String errmsg);

    void onSuccess(AccountLoginParams call);

    void logoutBdussInvalid();

    /**
     * count is a boxed Integer, so it may be null.
     */
    void login(String uid, Integer count);

    void isNewDevice();

    void onSuccess(AuthBean authBean, Activity mActivity);

    void showPrivacyPolicy(Context context, boolean isRegister);

    void showOperatorPolicy(Context context, String provider_url);

    boolean onForgetPwd();
}
