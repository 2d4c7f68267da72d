/*
 * Names a page-side handler and carries the call it concerns; HybridAction uses it to report
 * errors as handleError.
 */
package com.baidu.netdisk.ui.webview.hybrid.call;

import org.json.JSONException;
import org.json.JSONObject;

/** 调用H5的handler */

public class HandlerCall implements ICallEntity {
    public String handlerName;

    /**
     * 回调函数的key
     */
    public String callbackId;

    /**
     * Native功能模块的key
     */
    public String apiName;

    /**
     * 功能模块的具体方法
     */
    public String func;


    public HandlerCall(String handlerName, String callbackId, String apiName, String func) {
        this.handlerName = handlerName;
        this.callbackId = callbackId;
        this.apiName = apiName;
        this.func = func;
    }

    @Override
    public String toJson() {
        JSONObject callbackJson = new JSONObject();
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("apiName", apiName);
            dataJson.put("func", func);

            callbackJson.put("data", dataJson);
            callbackJson.put("handlerName", handlerName);
            callbackJson.put("callbackId", callbackId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return callbackJson.toString();
    }
}
