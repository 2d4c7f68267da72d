/*
 * Parses an ad's operate-button description from a JSON object and returns null for a null object.
 * Missing top-level keys become empty strings, but if the nested "button" object is absent, the
 * text and command stay null.
 */
package com.baidu.searchbox.story.ad.readerbanner;

import org.json.JSONObject;

public class AdButtonInfo {
    public String type;
    public String mPackageName;
    public String buttonText;
    public String buttonCmd;

    public static AdButtonInfo fromJson(JSONObject info) {

        if (info == null) {
            return null;
        }

        AdButtonInfo data = new AdButtonInfo();
        data.type = info.optString("type");
        data.mPackageName = info.optString("package_name");
        // The text and command live in a nested object, so they are filled only when that object
        // exists.
        JSONObject buttonInfo = info.optJSONObject("button");
        if (buttonInfo != null) {
            data.buttonText = buttonInfo.optString("text");
            data.buttonCmd = buttonInfo.optString("cmd");
        }

        return data;
    }

}
