/*
 * Calls an H5 function by name, with no link to any earlier request.
 */
package com.baidu.netdisk.ui.webview.hybrid.call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description  调用H5方法
 */

public class JsCallEntity implements ICallEntity {

    public String responseName;

    /** H5调用返回的code,Native业务处理返回的结果code */
    public int code;

    /** H5调用返回的msg,Native业务返回的 msg */
    public String msg;

    /** H5调用返回的result */
    public JSONObject result;

    public JsCallEntity(String responseName, int code, String msg, JSONObject result) {
        this.responseName = responseName;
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

            responseJson.put("responseName", responseName);
            responseJson.put("responseData", dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseJson.toString();
    }
}
