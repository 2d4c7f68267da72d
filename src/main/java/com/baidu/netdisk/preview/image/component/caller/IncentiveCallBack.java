/*
 * Callback that reports an advertising video result as an int ad id and a toast string.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.component.testb.provider.IncentiveCallBack")
public interface IncentiveCallBack {
    void postAdvertiseVideoResult(int adId, String adToastBase64);
}
