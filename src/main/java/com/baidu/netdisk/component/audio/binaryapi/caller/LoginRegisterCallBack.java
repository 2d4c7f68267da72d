/*
 * Callback contract for login and registration events that LoginRegisterGen accepts through
 * addLoginCallBack. It covers starting a login, two success paths (one with an AuthBean and
 * Activity, one with AccountLoginParams), failure with a request code and message, privacy
 * dialogs, forgot-password routing and the BDUSS-invalid logout. The @CallbackParam string names
 * the provider-side interface that this contract is tied to.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.component.annotation.communication.CallbackParam;
import com.baidu.netdisk.params.AccountLoginParams;

/**
 * 登录注册接口.
 */
@CallbackParam("com.baidu.netdisk.account.provider.LoginRegisterCallBack")
public interface LoginRegisterCallBack {

    /**
     * 登录
     */
    void login(String from, Integer requestCode);

    /**
     * 登录成功回调
     *
     * @param authBean
     * @param activity
     */
    void onSuccess(AuthBean authBean, Activity activity);

    /**
     * 登录回调接口
     *
     * @param accountInfo
     */
    void onSuccess(AccountLoginParams accountInfo);

    /**
     * 登录失败回调.
     */
    void onFailed(int requestCode, String msg);

    /**
     * 展示"隐私政策"弹窗.
     * <p>
     * context             当前的状态栏设置所在的上下文对象，
     * isNeedQuitAppOnReject 点击“不同意”后是否退出App
     */
    void showPrivacyPolicy(Context context, boolean isNeedQuitAppOnReject);

    /**
     * 是否是一个没有使用过的设备
     */
    void isNewDevice();

    /**
     * 跳转忘记密码页面
     */
    boolean onForgetPwd();

    /**
     * 登出，BDUSS失效需要做的事情
     * 清除用户信息userInfo中的localloginfo，将loginfo.status置为UNLOGIN，然后清除用户登录Cookie等
     */
    void logoutBdussInvalid();

    /**
     * Takes the Context to show in and a type string. It returns nothing, so no outcome comes back
     * through this method.
     */
    void showOperatorPolicy(Context context, String type);
}
