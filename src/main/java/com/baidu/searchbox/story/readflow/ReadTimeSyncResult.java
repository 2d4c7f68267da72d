/*
 * Decodes the server reply to a read-time sync. The reply holds a Base64 JSON payload under novel,
 * then readtimesync, then val, and it carries status, weekly read time and last update time.
 * fromJson returns null if any level of that path is missing. If decoding fails, it still returns
 * a result with empty fields, so the status check in ReadFlowManager treats it as failure.
 * fromJsonString adds string parsing and returns null for empty or malformed input.
 */
package com.baidu.searchbox.story.readflow;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.util.Base64Encoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadTimeSyncResult {

    public String mStatus; // 1成功
    public int weekReadTime;
    public String lastUpdateTime;


    public static ReadTimeSyncResult fromJson(JSONObject json) {

        if (json == null) {
            return null;
        }
        JSONObject jsonData = json.optJSONObject("novel");
        if (jsonData == null) {
            return null;
        }
        jsonData = jsonData.optJSONObject("readtimesync");
        if (jsonData == null) {
            return null;
        }
        ReadTimeSyncResult readTimeSyncResult = new ReadTimeSyncResult();
        try {
            // decode
            String vals = jsonData.getString("val");
            String jsonString = new String(Base64Encoder.B64Decode(vals.getBytes()), "utf-8");
            JSONObject dataObj = new JSONObject(jsonString);
            // Missing keys become 0 or an empty string. A weekReadTime of 0 is ignored by the tier
            // check in ReadFlowManager.
            readTimeSyncResult.weekReadTime = dataObj.optInt("week_readtime");
            readTimeSyncResult.mStatus = dataObj.optString("status");
            readTimeSyncResult.lastUpdateTime = dataObj.optString("last_update_time");

        } catch (Exception e) {
            Log.e("parse error", e.getMessage());
        }

        return readTimeSyncResult;
    }


    public static ReadTimeSyncResult fromJsonString(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        try {
            JSONObject json = new JSONObject(jsonString);
            return fromJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
