/*
 * Single completion callback for QR login, reporting success plus an errno, passed through
 * LoginCaller.loadQrLogin.
 */
package com.baidu.netdisk.baidunetdiskmodules_login_externalapi;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.account.provider.QrCallback")
public interface QrCallback {

    /**
     * 二维码登录完成回调
     * @param success
     */
    void onfinish(boolean success,int errno);
}
