/*
 * Callback type that LoginRegisterGen.addLoginCallBack and removeLoginCallBack take. It carries
 * failure, success and policy-display methods, and only onForgetPwd returns a value.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.component.annotation.communication.CallbackParam;
import com.baidu.netdisk.params.AccountLoginParams;

@CallbackParam("com.baidu.netdisk.account.provider.LoginRegisterCallBack")
public interface LoginRegisterCallBack {
    void logoutBdussInvalid();

    void onFailed(int errorCode, String errorMessage);

    boolean onForgetPwd();

    /**
     * onSuccess is overloaded: this form takes AccountLoginParams, and the other takes an AuthBean
     * with an Activity.
     */
    void onSuccess(AccountLoginParams accountLoginParams);

    void showOperatorPolicy(Context context, String text);

    void showPrivacyPolicy(Context context, boolean flag);

    void onSuccess(AuthBean authBean, Activity baseActivity);

    void isNewDevice();

    /**
     * The Integer parameter is boxed, so null can be passed.
     */
    void login(String text, Integer value);
}
