/*
 * A callback that receives an advertise video result as an int type and a task id string.
 */
package com.baidu.netdisk.file.download.component.caller;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.component.testb.provider.IncentiveCallBack")
public interface IncentiveCallBack {
    void postAdvertiseVideoResult(int relType, String taskId);
}
