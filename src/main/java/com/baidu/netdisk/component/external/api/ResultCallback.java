/*
 * Generic single-value callback; RecycleBinExternalApiGen uses it with Boolean to report operation
 * outcomes.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam(value = "com.baidu.netdisk.component.filesystem.external.ResultCallback")
public interface ResultCallback<T> {
    void onResult(T result);
}
