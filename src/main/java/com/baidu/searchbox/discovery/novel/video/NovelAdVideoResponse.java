/*
 * Gson model of the reward reply, read as nested request, result and error objects that carry
 * errno and errmsg.
 */
package com.baidu.searchbox.discovery.novel.video;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

public class NovelAdVideoResponse {
    public ResponseEnvelope request;
    public static class ErrorInfo {
        public int  errno;
        public String errmsg;
    }
    public static class ResultBody {
        public ErrorInfo error;
    }
    public static class ResponseEnvelope {
        public ResultBody result;
    }

    /**
     * Gson maps JSON keys to these field names, so a reply shaped as request.result.error fills
     * errno and errmsg. A parse failure is printed and returns null.
     */
    public static NovelAdVideoResponse parse(JSONObject response) {
        String data = response.toString();
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        Gson gson = new Gson();
        NovelAdVideoResponse info = null;
        try {
            info = gson.fromJson(data, NovelAdVideoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

}
