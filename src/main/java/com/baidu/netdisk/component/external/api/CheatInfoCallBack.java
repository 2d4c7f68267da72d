/*
 * Result callback for a query: onSuccess delivers a string-keyed map of data, onFail an integer
 * error number.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

import java.util.Map;

@CallbackParam("com.baidu.netdisk.main.external.CheatInfoCallBack")
public interface CheatInfoCallBack {
    void onSuccess(Map<String, Object> data);

    void onFail(int errNo);
}
