package com.baidu.netdisk.component.audio.binaryapi.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * 支付结果回调
 */
@CallbackParam("com.baidu.netdisk.business.payment.component.provider.IPayCallback")
public interface IPayCallback {

    /**
     * 支付结果回调
     *
     * @param resultCode 结果码
     * @param resultMsg  结果信息
     */
    void onResult(int resultCode, String resultMsg);
}
