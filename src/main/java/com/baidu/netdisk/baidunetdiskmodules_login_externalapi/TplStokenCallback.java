package com.baidu.netdisk.baidunetdiskmodules_login_externalapi;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * 获取tpl stoken
 *
 *
 */
@CallbackParam("com.baidu.netdisk.account.external.TplStokenCallback")
public interface TplStokenCallback {
    /**
     * 成功回调
     * @param stoken
     */
    void onSuccess(String stoken);

    /**
     * 失败回调
     * @param reason
     */
    void onFailure(String reason);
}
