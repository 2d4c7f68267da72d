/*
 * Extracts a book's purchase status from a response nested as novel, then buy, then data, and
 * gives null as soon as any of those levels is absent. fromJsonString parses raw text first and
 * also gives null for empty or malformed input.
 */
package com.baidu.searchbox.story.data;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书籍购买状态
 */
public class BuyStatus {

    public static final String FLAG_ON = "1";
    public static final String FLAG_OFF = "0";
    public static final String VALUE_NONE = "-1";

    public String mStatus;
    public String naOrderId;
    public String mSource;
    public String mGid;
    public String cid;

    public BuyStatus() {
    }

    public static BuyStatus fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        JSONObject novelObj = json.optJSONObject("novel");
        if (novelObj == null) {
            return null;
        }

        JSONObject buyObj = novelObj.optJSONObject("buy");
        if (buyObj == null) {
            return null;
        }

        JSONObject dataObj = buyObj.optJSONObject("data");
        if (dataObj == null) {
            return null;
        }

        // optString gives an empty string for each missing key, so a found "data" object always
        // yields a BuyStatus, even if every field is blank.
        BuyStatus buyStatus = new BuyStatus();
        buyStatus.mStatus = dataObj.optString("status");
        buyStatus.naOrderId = dataObj.optString("na_orderid");
        buyStatus.mSource = dataObj.optString("source");
        buyStatus.mGid = dataObj.optString("gid");
        buyStatus.cid = dataObj.optString("cid");

        return buyStatus;
    }

    /**
     * Empty text returns null before any parsing; a JSONException is logged and null is returned.
     */
    public static BuyStatus fromJsonString(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        BuyStatus buyStatus = null;
        try {
            buyStatus = BuyStatus.fromJson(new JSONObject(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return buyStatus;
    }
}
