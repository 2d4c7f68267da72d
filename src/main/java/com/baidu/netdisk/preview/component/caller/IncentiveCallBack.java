/*
 * Callback with one method that receives an advertisement type as an int and a chain id as a
 * string.
 */
package com.baidu.netdisk.preview.component.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.component.testb.provider.IncentiveCallBack")
public interface IncentiveCallBack {

    void postAdvertiseVideoResult(int advertiseType, String chainId);

}
