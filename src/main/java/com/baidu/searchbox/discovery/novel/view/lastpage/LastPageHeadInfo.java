/*
 * Parses the header block. The title and the statue and num keys are required and sub is optional.
 * A count that is not purely digits is replaced with "0".
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {
statue: status
title: title
sub: sub title
num: prompt update count
 * }
 */
class LastPageHeadInfo extends LastPageParser {
    private String mStatus;
    private String mTitle;
    private String mNum;
    private String mSubTitle;

    @Override
    public boolean parseJson(JSONObject jo) {
        if (null == jo) {
            mParseSuccess = false;
            return false;
        }
        try {
            mStatus = jo.getString("statue");
            mTitle = jo.getString("title");
            mSubTitle = jo.optString("sub");
            // An empty count is kept as it is and shows as no number, while a value such as "12a"
            // becomes "0".
            mNum = jo.getString("num");
            // a non-numeric count falls back to 0
            if (!TextUtils.isEmpty(mNum) && !TextUtils.isDigitsOnly(mNum)) {
                mNum = "0";
            }
            mParseSuccess = true;
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mParseSuccess = false;
        return false;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public String getNum() {
        return mNum;
    }
}
