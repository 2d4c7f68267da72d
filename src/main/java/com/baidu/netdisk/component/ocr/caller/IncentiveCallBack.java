package com.baidu.netdisk.component.ocr.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * 观看激励接口回调
 */
@CallbackParam("com.baidu.component.testb.provider.IncentiveCallBack")
public interface IncentiveCallBack {

    /**
     * 观看激励视频结果
     *
     * @param result 观看结果 1表示获得观看，0表示未看完，等于-1表示观看异常
     */
    void postAdvertiseVideoResult(int result, String type);

}
