/*
 * Listener contract that LoginRegister passes to AccountEventManager on add and remove. It covers
 * login success in two forms, failure with a code and message, a login request, policy screens,
 * new-device and forgot-password events, and logout on an invalid bduss.
 */
package com.baidu.netdisk.account.provider;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.params.AccountLoginParams;

public interface LoginRegisterCallBack {

    // 登录成功
    void onSuccess(AccountLoginParams loginParams);

    // 登录成功
    void onSuccess(AuthBean params, Activity activity);

    void onFailed(int errorCode, String errorMsg);

    void login(String account, Integer type);

    void showOperatorPolicy(Context context, String carrier);

    // 是否新设备
    void isNewDevice();

    // 点击忘记密码
    boolean onForgetPwd();

    // bduss失效
    void logoutBdussInvalid();

    // 隐私政策
    void showPrivacyPolicy(final Context context, boolean off);
}
