/*
 * Defines a callback interface, marked with @CallbackParam, that reports a result as an int type
 * plus a String message.
 */
package com.baidu.netdisk.component.upgrade.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.component.testb.provider.IncentiveCallBack")
public interface IncentiveCallBack {

    void postAdvertiseVideoResult(int type, String msg);
}
