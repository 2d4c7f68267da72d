package com.baidu.netdisk.component.audio.binaryapi.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * 账号会员模块相关接口
 */

@CallbackParam("com.baidu.netdisk.account.provider.OnVipStatusChangeListener")
public interface OnVipStatusChangeListener {

    /**
     * 会员状态变更时
     *
     * @param status vip value
     */
    void onChange(int status);

    /**
     * 同步状态错误
     *
     * @param fromSDK    是否从sdk端拉取
     * @param retryValue retry value
     */
    void onSyncError(boolean fromSDK, int retryValue);
}
