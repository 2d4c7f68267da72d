/*
 * Keeps one process-wide map of string parameters, set through setParams, and reads a "channel"
 * value from the JSON string stored under its "params" key. Reading removes that entry, so only
 * the first getChannelId call after setParams can return a channel.
 */
package com.baidu.searchbox.discovery.novel.utils;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelParams {
    private static HashMap<String, String> mParams;
    private static final String CHANNEL = "channel";
    private static final String PARAMS_KEY = "params";

    private ChannelParams() {

    }

    public static void setParams(HashMap<String, String> params) {
        mParams = params;
    }

    /**
     * Returns null when no map is set, the entry is missing or empty, the JSON does not parse, or
     * the JSON has no "channel" key.
     */
    public static String getChannelId() {
        String channel = null;
        if (mParams != null) {
            // Uses remove, not get, so a second call finds no entry and returns null.
            String json = mParams.remove(PARAMS_KEY);
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.has(CHANNEL)) {
                        return object.getString(CHANNEL);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return channel;
    }

    public static void clearParams() {
        if (mParams != null) {
            mParams = null;
        }
    }
}
