/*
 * Declares one operation: opening the feedback screen from an Activity, given a feedback type,
 * gid, txtid and post data.
 */
package com.baidu.searchbox.novel.feedback;

import android.app.Activity;

import org.json.JSONObject;

public interface IFeedback {

    /**
     * 打开意见反馈
     * @param type 反馈类型
     */
    void openFeedback(Activity context,String type, String gid, String txtid, JSONObject postData);
}
