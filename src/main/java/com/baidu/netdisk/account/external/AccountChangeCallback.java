package com.baidu.netdisk.account.external;

/**
 *  帐号变化回调接口
 */
public interface AccountChangeCallback {

    /**
     *  帐号登出成功按钮
     * @param callbackType 状态码
     */
    void onLogout(String uid, int callbackType);

    /**
     *  帐号登录成功
     * @param callbackType 状态码
     */
    void onLogin(String uid, int callbackType);

}
