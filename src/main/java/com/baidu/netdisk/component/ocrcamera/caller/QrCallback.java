/*
 * Receives the QR login outcome as a success flag and an int result through onfinish.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam(value = "com.baidu.netdisk.account.provider.QrCallback")
public interface QrCallback {
    void onfinish(boolean success, int result);
}
