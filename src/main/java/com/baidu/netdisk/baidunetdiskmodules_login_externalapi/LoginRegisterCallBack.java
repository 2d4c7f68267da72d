/*
 * Callback interface that LoginCaller.addLoginCallBack registers with the login component. It
 * carries login results, policy dialog requests, invalid BDUSS logout and failure codes back to
 * the caller.
 */
package com.baidu.netdisk.baidunetdiskmodules_login_externalapi;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.component.annotation.communication.CallbackParam;
import com.baidu.netdisk.params.AccountLoginParams;

@CallbackParam("com.baidu.netdisk.account.provider.LoginRegisterCallBack")
public interface LoginRegisterCallBack {

    /**
     * callbucketing => login register
     * 成功回调
     * @param loginType
     */
    void login(String bduss,Integer loginType);

    /**
     * 展示协议弹框
     */
    void showPrivacyPolicy(Context context, boolean show);

    /**
     * bduss 失效
     */
    void logoutBdussInvalid();

    /**
     * 用户是否需要显示 登录切换选择
     */
    void isNewDevice();

    /**
     * 是否处理了异地登录游客到正常用户，如果处理了，则取消了统一页面的提示文案
     * @return
     */
    boolean onForgetPwd();

    /**
     * 运营商协议弹框
     */
    void showOperatorPolicy(Context context,String policyUrl);

    void onFailed(int code,String msg);

    /**
     * There are two onSuccess overloads, one taking AccountLoginParams and one taking an AuthBean
     * plus the calling Activity, and implementers must provide both.
     */
    void onSuccess(AccountLoginParams loginParams);

    void onSuccess(AuthBean authBean, Activity callActivity);
}
