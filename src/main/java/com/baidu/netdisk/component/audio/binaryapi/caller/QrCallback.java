/*
 * One-method callback taking a login-success flag and an int from value.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.account.provider.QrCallback")
public interface QrCallback {
    void onfinish(boolean isLoginSuccess, int from);
}
