/*
 * Declares a callback, annotated with a provider-side type name, that receives an int state code
 * with a message and answers interrupt with a boolean.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam(value = "com.baidu.netdisk.business.payment.component.provider.IWebPayResultCallback")
public interface IWebPayResultCallback {
    void onPayResult(int stateCode, String msg);

    boolean interrupt();
}
