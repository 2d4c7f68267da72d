/*
 * Declares the login and registration calls bound by @Caller to a provider. These calls start
 * login pages, with or without a QuickSettingExtra, and handle the WeChat login response. They
 * also save the AuthBean, query login state and build activation JSON. A LoginRegisterCallBack
 * passed to addLoginCallBack is taken off again by passing the same instance to
 * removeLoginCallBack.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.app.Activity;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.annotation.communication.Caller;

import org.json.JSONObject;

/**
 * 登录注册接口.
 */
@Caller("com.baidu.netdisk.account.provider.LoginRegister")
public interface LoginRegisterGen {

    /**
     * Takes no arguments, so the answer comes from provider-side state alone.
     */
    boolean isSamsungBindBaidu();

    /**
     * 实名认证相关.
     */
    void checkRealNameCertification(boolean isNeedShowDialog);

    /**
     * 保存登录信息
     */
    AuthBean saveAuthBean(AuthBean authBean);

    /**
     * 启动登录页面
     */
    void startLoginRegister(Activity activity, int requestCode);

    /**
     * 启动登录页面
     */
    void startLoginRegister(Activity activity, int requestCode, QuickSettingExtra extra);

    /**
     * 退出
     */
    void startLogout();

    /**
     * 加载个人中心.
     */
    void loadAccountCenter();

    /**
     * 加载二维码登录页面
     */
    void loadQrLogin(QrCallback qrCallback,String type);

    /**
     * 处理微信登录结果
     */
    void handleWXLoginResp(Activity activity, String code, String state, int resultCode);

    /**
     * 微信登录成功的结果码
     */
    int getWeixinLoginSuccessResultCode();

    /**
     * 登录回调，监听
     */
    void addLoginCallBack(LoginRegisterCallBack loginCallBack);

    /**
     * 移除登录回调
     */
    void removeLoginCallBack(LoginRegisterCallBack loginCallBack);

    /**
     * 判断登录页是否显示
     */
    boolean isLoginActivityFront();

    /**
     * 获取静默激活Json
     */
    JSONObject getActiveJson(String action, String type);

    /**
     * Unlike getActiveJson, it takes no action or type, so the caller cannot shape the JSONObject
     * that comes back.
     */
    JSONObject getActiveExtJson();
}
