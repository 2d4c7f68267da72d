/*
 * Callback receiving a payment outcome as an error code and message from the class named in the
 * @CallbackParam string.
 */
package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.business.payment.component.provider.IPayCallback")
public interface IPayCallback {

    /**
     * The error code and message are passed together, and their meanings are not defined here.
     */
    void onResult(int errorCode, String errorMessage);
}
