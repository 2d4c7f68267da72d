package com.baidu.netdisk.baidunetdiskmodules_login_externalapi;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * 用户登录登出监听 <br/>
 * 提供给其它SDK使用,比如baidu_network
 *
 *
 */
@CallbackParam("com.baidu.netdisk.account.external.AccountChangeCallback")
public interface AccountChangeCallback {

    /**
     * 用户登录
     * @param bduss
     *      用户登录BDUSS
     * @param loginType
     *      登录类型
     */
    void onLogin(String bduss, int loginType);

    /**
     * 用户登出
     * @param bduss
     *      用户退出时BDUSS
     */
    void onLogout(String bduss, int logoutType);
}
