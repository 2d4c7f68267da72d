/*
 * Parses a bottom banner's JSON string into public fields for its day and night icons, text,
 * command and type.
 */
package com.baidu.searchbox.story.data;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BottomBannerInfo implements Serializable {

    public String icon;
    public String iconNight;
    public String text;
    public String command;
    public String type;

    public BottomBannerInfo(String data) {
        // Empty input, or invalid JSON (which is printed), leaves every field null. Missing keys
        // read as empty strings.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject bbJSON = new JSONObject(data);
            icon = bbJSON.optString("icon");
            iconNight = bbJSON.optString("icon_night");
            text = bbJSON.optString("text");
            command = bbJSON.optString("command");
            type = bbJSON.optString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
