/*
 * Holds two strings read from JSON, "ad_desc" and "toast". A null object leaves both null, while
 * missing keys give empty strings, because optString returns "".
 */
package com.baidu.searchbox.story.data;

import org.json.JSONObject;

public class AdToastInfo {
    private static final String KEY_AD_DESC = "ad_desc";
    private static final String KEY_TOAST = "toast";

    private boolean mParseSuccess = false;
    private String adDesc;
    private String toast;

    public String getAdDesc() {
        return adDesc;
    }

    public String getToast() {
        return toast;
    }

    private AdToastInfo(JSONObject jsonObject) {
        if (jsonObject == null) {
            mParseSuccess = false;
            return;
        }
        adDesc = jsonObject.optString(KEY_AD_DESC);
        toast = jsonObject.optString(KEY_TOAST);
        mParseSuccess = true;
    }


    public static AdToastInfo fromJson(JSONObject jsonObject) {
        return new AdToastInfo(jsonObject);
    }
}
