/*
 * Declares a one-method callback, annotated with a provider-side type name, that receives an int
 * code and a message String.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam(value = "com.baidu.netdisk.business.payment.component.provider.IPayCallback")
public interface IPayCallback {
    void onResult(int code, String msg);
}
