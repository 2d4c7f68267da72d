/*
 * Callback for a web payment: a result code and an error message come back through onPayResult,
 * and interrupt is a boolean query.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * 网页支付回调接口
 *
 */
@CallbackParam("com.baidu.netdisk.business.payment.component.provider.IWebPayResultCallback")
public interface IWebPayResultCallback {

    /**
     * @param resultCode 支付结果码
     * @param errorMsg   错误信息
     */
    void onPayResult(int resultCode, String errorMsg);

    boolean interrupt();
}
