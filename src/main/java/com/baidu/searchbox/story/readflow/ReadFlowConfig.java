/*
 * Turns the server's read-time activity payload into a plain holder of public fields.
 * parseFromString builds a JSONObject from raw text and hands it to parseFromJson, which walks
 * novel → readtimeacts and copies each field. Either path yields null when the text is empty or
 * unparseable, or when a level is absent.
 */
package com.baidu.searchbox.story.readflow;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadFlowConfig {

    public int weekReadTime;
    public int maxExchangedReadTime;
    public String floatingCongratBg;
    public String floatingCarnivalBg;
    public String defaultImg;
    public String defaultImgNight;
    public org.json.JSONArray acts;
    public org.json.JSONObject mCommand;
    public int syncThreshold;
    public String lastUpdateTime;
    public String exchangedReadTime;


    /**
     * Returns null unless both the "novel" object and its "readtimeacts" child exist. Missing
     * scalar keys do not fail: optInt gives 0 and optString gives an empty string. optJSONArray
     * and optJSONObject give null, so acts and mCommand can be null on an otherwise valid config.
     */
    public static ReadFlowConfig parseFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        JSONObject features = jsonObject.optJSONObject("novel");
        if (features == null) {
            return null;
        }
        JSONObject readActJson = features.optJSONObject("readtimeacts");
        if (readActJson == null) {
            return null;
        }
        ReadFlowConfig readFlowConfig = new ReadFlowConfig();
        try {
            readFlowConfig.weekReadTime = readActJson.optInt("week_readtime");
            readFlowConfig.maxExchangedReadTime = readActJson.optInt("max_exchanged_readtime");
            readFlowConfig.floatingCongratBg = readActJson.optString("floating_congrat_bg");
            readFlowConfig.floatingCarnivalBg = readActJson.optString("floating_carnival_bg");
            readFlowConfig.defaultImg = readActJson.optString("default_img");
            readFlowConfig.defaultImgNight = readActJson.optString("default_img_night");
            readFlowConfig.acts = readActJson.optJSONArray("acts");
            readFlowConfig.mCommand = readActJson.optJSONObject("cmd");
            readFlowConfig.syncThreshold = readActJson.optInt("sync_threshold");
            readFlowConfig.lastUpdateTime = readActJson.optString("last_update_time");
            // 已经兑换的时长
            readFlowConfig.exchangedReadTime = readActJson.optString("exchanged_readtime");

        } catch (Exception e) {
            Log.e("parse readflow error", e.getMessage());
        }

        return readFlowConfig;
    }


    /**
     * Malformed JSON is printed and turned into null, the same result as an empty string or a
     * missing section.
     */
    public static ReadFlowConfig parseFromString(String dataString) {
        if (TextUtils.isEmpty(dataString)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(dataString);
            return parseFromJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


}
