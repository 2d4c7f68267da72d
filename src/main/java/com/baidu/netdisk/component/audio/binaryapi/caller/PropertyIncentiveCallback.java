/*
 * Single-method callback receiving three ints, status, type and value; @CallbackParam names its
 * counterpart class as a string.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.component.business.incentive.provider.PropertyIncentiveCallback")
public interface PropertyIncentiveCallback {
    void onResult(int status, int type, int value);
}
