package com.baidu.netdisk.ui.webview.hybrid.call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event that Native starts and sends to the page: {"responseEvent":name,"responseData":{"code",
 * "msg","result"}}.
 */
public class EventCallEntity implements ICallEntity {

    public String event;

    public int code;

    public String msg;

    public JSONObject result;

    public EventCallEntity(String event, int code, String msg, JSONObject result) {
        this.event = event;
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
            responseJson.put("responseEvent", event);
            responseJson.put("responseData", dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return responseJson.toString();
    }
}
