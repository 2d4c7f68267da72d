package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * The name in this annotation must match the real callback type.
 */
@CallbackParam("com.baidu.netdisk.account.provider.QrCallback")
public interface QrCallback {

    /**
     * 扫码结束后的回调
     * @param success 扫码状态,成功/失败
     * @param code {@code AccountResultCode} 扫码失败的错误码或扫码成功后业务错误码
     */
    void onfinish(boolean success, int code);
}
