/*
 * Reply to one specific H5 request, serialized by toJson into a nested JSON string.
 */
package com.baidu.netdisk.ui.webview.hybrid.call;

import org.json.JSONException;
import org.json.JSONObject;

/** @description 调用H5的参数 */

public class CallbackResponse implements ICallEntity {

    /** H5回调的id */
    public String callbackId;

    /** H5调用返回的code,Native业务处理返回的结果code */
    public int code;

    /** H5调用返回的msg,Native业务返回的 msg */
    public String msg;

    /** H5调用返回的result */
    public JSONObject result;

    public CallbackResponse(String callbackId, int code, String msg, JSONObject result) {
        this.callbackId = callbackId;
        this.code = code;
        this.msg = msg;
        this.result = result;
    }

    @Override
    public String toJson() {
        JSONObject responseJson = new JSONObject();
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("code", code);
            dataJson.put("msg", msg);
            dataJson.put("result", result);

            responseJson.put("responseId", callbackId);
            responseJson.put("responseData", dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseJson.toString();
    }
}
