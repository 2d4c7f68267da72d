/*
 * Callback for a web payment result, tied to the class named in the @CallbackParam string.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.business.payment.component.provider.IWebPayResultCallback")
public interface IWebPayResultCallback {

    void onPayResult(int resultCode, String productId);

    /**
     * Returns a boolean that lets the implementer answer whether to interrupt.
     */
    boolean interrupt();
}
