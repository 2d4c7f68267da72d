/*
 * Receives the QR login outcome from LoginRegister.loadQrLogin: the login-state-changed flag and
 * the result code.
 */
package com.baidu.netdisk.account.provider;

/***
 * 扫码登录结果回调
 */
public interface QrCallback {

    void onfinish(boolean status, int resultCode);
}
