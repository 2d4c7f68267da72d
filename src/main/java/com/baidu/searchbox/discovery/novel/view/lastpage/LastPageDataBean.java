/*
 * Top-level parser for the end-page response. It requires errno to be absent or "0", then parses
 * the head and rec objects into child parsers and checks that a comment object exists. Its own
 * success ignores the children's results; each child keeps its own flag, which the managers check
 * through isDataReady.
 */
package com.baidu.searchbox.discovery.novel.view.lastpage;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/* {
errno:0,
head:{	},

rec:{},
comment:{}
*/

class LastPageDataBean extends LastPageParser {
    private LastPageHeadInfo mHeadInfo;
    private LastPageRecommendInfo mRecommendInfo;

    public LastPageRecommendInfo getRecommend() {
        return mRecommendInfo;
    }

    public LastPageHeadInfo getHeadInfo() {
        return mHeadInfo;
    }

    @Override
    public boolean parseJson(JSONObject jo) {
        if (null == jo) {
            mParseSuccess = false;
            return false;
        }
        try {
            // The default "0" makes a missing errno count as success.
            String status = jo.optString("errno", "0");
            if (TextUtils.equals(status, "0")) {
                JSONObject head = jo.getJSONObject("head");
                mHeadInfo = new LastPageHeadInfo();
                // The child's return value is not checked here.
                mHeadInfo.parseJson(head);

                JSONObject rec = jo.getJSONObject("rec");
                mRecommendInfo = new LastPageRecommendInfo();
                mRecommendInfo.parseJson(rec);

                // the comment object must be present
                jo.getJSONObject("comment");
                mParseSuccess = true;
                return true;
            }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        // Reached when errno is not "0" or a required object is missing.
        mParseSuccess = false;
        return false;
    }
}
