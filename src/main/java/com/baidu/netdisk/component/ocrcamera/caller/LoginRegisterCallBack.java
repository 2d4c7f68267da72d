/*
 * Listens for login and registration events: two success forms, a failure with code and message,
 * forgot-password, policy display, a host-and-port login, logoutBdussInvalid and isNewDevice.
 * Instances are added and removed through LoginRegisterGen's addLoginCallBack and
 * removeLoginCallBack.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.component.annotation.communication.CallbackParam;
import com.baidu.netdisk.params.AccountLoginParams;

@CallbackParam(value = "com.baidu.netdisk.account.provider.LoginRegisterCallBack")
public interface LoginRegisterCallBack {

    /**
     * The two onSuccess overloads carry different data: an AuthBean with its Activity, or
     * AccountLoginParams alone.
     */
    void onSuccess(AuthBean authBean, Activity mActivity);

    void onSuccess(AccountLoginParams loginParams);

    boolean onForgetPwd();

    void showPrivacyPolicy(Context activity, boolean needShown);

    void onFailed(int errorCode, String errorMsg);
    void login(String host, Integer port);
    void logoutBdussInvalid();
    void showOperatorPolicy(Context context, String url);
    void isNewDevice();
}
