/*
 * One-method callback receiving a single int index; @CallbackParam names its counterpart class as
 * a string.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.component.hybrid.provider.UserServeyCallBack")
public interface UserServeyCallBack {
    void detailPageState(int index);
}
