/*
 * Callback contract a caller registers with LoginRegisterGen.addLoginCallBack to hear about login,
 * failure, logout, device and policy events. The string in @CallbackParam names the class it is
 * matched with.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.component.annotation.communication.CallbackParam;
import com.baidu.netdisk.params.AccountLoginParams;

@CallbackParam("com.baidu.netdisk.account.provider.LoginRegisterCallBack")
public interface LoginRegisterCallBack {

    /**
     * from is a boxed Integer and may be null, unlike the primitive ints elsewhere.
     */
    void login(String type ,Integer from);

    void onSuccess(AuthBean authBean, Activity activity);

    /**
     * Two onSuccess overloads exist, one taking an AuthBean with an Activity and one taking
     * AccountLoginParams, so implementers must handle both.
     */
    void onSuccess(AccountLoginParams loginParams);

    void isNewDevice();

    void onFailed(int errno, String errmsg);

    /**
     * Returns a boolean when the forget-password action is chosen.
     */
    boolean onForgetPwd();

    void logoutBdussInvalid();

    void showPrivacyPolicy(Context context, boolean isPrivate);

    void showOperatorPolicy(Context context, String operator);
}
