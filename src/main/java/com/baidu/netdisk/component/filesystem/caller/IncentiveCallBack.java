package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * 激励返回接口
 */
@CallbackParam("com.baidu.component.testb.provider.IncentiveCallBack")
public interface IncentiveCallBack {

    /**
     * 激励视频的回调接口
     * @param retCode 返回码
     * @param errMsg 错误信息
     */
    void postAdvertiseVideoResult(int retCode, String errMsg);
}
