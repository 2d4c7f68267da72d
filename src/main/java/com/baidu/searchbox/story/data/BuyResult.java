/*
 * Parses a purchase result nested as novel, then buyresult, then data, into public status, source,
 * post data, extra and bean balance fields. fromJsonString parses the text and hands the object to
 * fromJsonObject.
 */
package com.baidu.searchbox.story.data;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyResult {
    public String mExtra;
    public String mPostData;
    public String mSource;
    public String mStatus;
    public int mBeanBalance;

    public static BuyResult fromJsonObject(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;
        JSONObject novelObject = jsonObject.optJSONObject("novel");
        if (novelObject == null)
            return null;
        // Each level that is missing or not an object returns null, so callers cannot tell which
        // level was absent.
        JSONObject buyResultObject = novelObject.optJSONObject("buyresult");
        if (buyResultObject == null)
            return null;
        JSONObject dataObject = buyResultObject.optJSONObject("data");
        if (dataObject == null)
            return null;
        BuyResult result = new BuyResult();
        // Absent keys give "" or 0, so an empty data object {} still yields a non-null result with
        // empty strings and balance 0.
        result.mStatus = dataObject.optString("status");
        result.mSource = dataObject.optString("source");
        result.mPostData = dataObject.optString("mPostData");
        result.mBeanBalance = dataObject.optInt("bean_balance");
        result.mExtra = dataObject.optString("extra");
        return result;
    }

    public static BuyResult fromJsonString(String json) {
        if (TextUtils.isEmpty(json))
            return null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            return fromJsonObject(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
