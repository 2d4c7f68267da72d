/*
 * Receives the outcome of a QR login request started by LoginRegisterGen.loadQrLogin: a flag for
 * whether sending succeeded, and the response code.
 */
package com.baidu.netdisk.ufo.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.account.provider.QrCallback")
public interface QrCallback {
   void onfinish(boolean isSendSuc, int responseCode);
}
