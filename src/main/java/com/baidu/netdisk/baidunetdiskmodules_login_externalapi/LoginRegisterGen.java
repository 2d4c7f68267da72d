/*
 * Declares the login and registration operations that LoginCaller forwards to, one method per
 * LoginCaller method with matching parameters. It carries a provider class name in its Caller
 * annotation. LoginCaller obtains an implementation through CommunicationManager's proxy and
 * guards every call against a null result.
 */
package com.baidu.netdisk.baidunetdiskmodules_login_externalapi;

import android.app.Activity;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.annotation.communication.Caller;

import org.json.JSONObject;

/**
 * 登录注册
 *
 */
@Caller("com.baidu.netdisk.account.provider.LoginRegister")
public interface LoginRegisterGen {

    AuthBean saveAuthBean(AuthBean authBean);

    /**
     * 注册登录
     */
    void startLoginRegister(Activity activity,int requestCode, QuickSettingExtra extra);

    /**
     * 注册登录
     */
    void startLoginRegister(Activity activity,int requestCode);

    /**
     * 退出登录
     */
    void startLogout();

    /**
     * Add and remove are separate calls, and LoginCaller forwards each with the instance it
     * receives.
     */
    void addLoginCallBack(LoginRegisterCallBack callBack);
    void removeLoginCallBack(LoginRegisterCallBack callBack);

    /**
     * 加载账号中心
     *
     */
    void loadAccountCenter();

    /**
     * 微信登录处理
     * @param activity
     * @param resultCode
     * @param errStr
     * @param code
     */
    void handleWXLoginResp(Activity activity,String resultCode, String errStr, int code);

    /***
     * 扫码登录
     */
    void loadQrLogin(QrCallback callback, String referer);

    /**
     * 通知vip状态变更
     */
    void addVipChangeCallback(VipChangeCallBack callback);

    boolean isLoginActivityFront();

    boolean isSamsungBindBaidu();

    JSONObject getActiveExtJson();

    JSONObject getActiveJson(String platform, String activityStr);

    void checkRealNameCertification(boolean isSkip);

    /**
     * LoginCaller substitutes -1 for this value when no implementation is available.
     */
    int getWeixinLoginSuccessResultCode();
}
