/*
 * Callback interface marked @CallbackParam whose one method receives an int error code and a
 * reward id String.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.component.testb.provider.IncentiveCallBack")
public interface IncentiveCallBack {

    public void postAdvertiseVideoResult( int errCode,  java.lang.String rewardId);
}
