/*
 * Declares a one-method callback, annotated with a provider-side type name, that receives an int
 * code and an error message String.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam(value = "com.baidu.component.testb.provider.IncentiveCallBack")
public interface IncentiveCallBack {
    void postAdvertiseVideoResult(int code, String errMsg);
}
