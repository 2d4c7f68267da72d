/*
 * Holds reward settings parsed from one JSON object: type, amount and button text as strings, plus
 * a video judge time and a retry count as ints. fromJson always returns an instance. A null JSON
 * object leaves every field at its default.
 */
package com.baidu.searchbox.story.data;

import java.io.Serializable;

import org.json.JSONObject;

public class AFDRewardInfo implements Serializable {

    public static final String AD_REWARD_TYPE = "reward_type";

    public static final String AD_REWARD_NUM = "reward_num";

    public static final String AD_REWARD_DOC = "doc";

    public static final String AD_REWARD_FREE_TIME = "time";

    public static final String AD_REWARD_FREE_CHAPTER = "chapter";

    public static final String AD_VIDEO_JUDGE_TIME = "video_judge_time";

    public static final String AD_RWWARD_RETRY_NUM = "retry_num";

    public String mRewardType;

    public String mRewardNum;

    public String mRewardBtnDoc;

    /**
     * Set to true once the fields have been read. It stays false for null input and for the
     * no-argument constructor.
     */
    private boolean mParseSuccess = false;

    public int videoJudgeTime;

    public int mRetryNum;

    /**
     * Set to the parsed retry count. It stays 0 when the value is missing or not a number.
     */
    public int mRetryNumBackup;

    private AFDRewardInfo(JSONObject json) {
        if (json == null) {
            mParseSuccess = false;
            return;
        }
        mRewardType = json.optString(AD_REWARD_TYPE, "");
        mRewardNum = json.optString(AD_REWARD_NUM, "");
        mRewardBtnDoc = json.optString(AD_REWARD_DOC, "");
        videoJudgeTime = json.optInt(AD_VIDEO_JUDGE_TIME);
        try {
            // The retry count is read as a string and then parsed. A missing key or non-numeric
            // text such as "2x" throws, so the count falls back to 0, while "3" gives 3.
            mRetryNum = Integer.valueOf(json.optString(AD_RWWARD_RETRY_NUM));
            mRetryNumBackup = mRetryNum;
        } catch (Exception e) {
            //parse exception
            mRetryNum = 0;
        }
        mParseSuccess = true;
    }

    public AFDRewardInfo() {
    }

    public static AFDRewardInfo fromJson(JSONObject json) {
        return new AFDRewardInfo(json);
    }
}
