package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * Callbacks map by this name to the account provider's QrCallback, so the method signature must
 * match on both sides.
 */
@CallbackParam("com.baidu.netdisk.account.provider.QrCallback")
public interface QrCallback {

    /**
     * 授权结束回调
     * @param success 成功失败
     * @param expireTime 倒计时
     */
    void onfinish(boolean success,int expireTime);
}
