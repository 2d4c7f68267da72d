/*
 * Callback shape named by string in the annotation; its one method takes an int type and a message
 * string.
 */
package com.baidu.netdisk.component.preview.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam(value = "com.baidu.component.testb.provider.IncentiveCallBack")
public interface IncentiveCallBack {
    void postAdvertiseVideoResult(int type, java.lang.String message);
}
