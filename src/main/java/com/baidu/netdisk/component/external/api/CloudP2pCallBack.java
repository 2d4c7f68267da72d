/*
 * Generic one-method callback delivering a result of type T; the file API here uses it with
 * Boolean.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.main.external.CloudP2pCallBack")
public interface CloudP2pCallBack<T> {
    /**
     * 任务操作的结果回调
     *
     * @param result 操作结果
     */
    public void onResult(T result);
}
