/*
 * Holds a bean status record (status code, total, beans and times) and converts it to and from a
 * flat JSON string. toJson and fromJson use the same four keys, so a string written by toJson
 * reads back into the same values. Neither method throws: toJson falls back to an empty string,
 * and fromJson falls back to an object with status -1.
 */
package com.baidu.searchbox.story.data;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BeanStatus {

    private int mStatus;
    private int total;
    private int beans;
    private int mTimes;

    /**
     * Leaves total, beans and times at 0. fromJson uses this constructor with -1 to signal empty
     * or unparsable input.
     */
    public BeanStatus(int status) {
        mStatus = status;
    }

    public BeanStatus(int status, int total, int beans, int times) {
        mStatus = status;
        this.total = total;
        this.beans = beans;
        mTimes = times;
    }

    public int getBeans() {
        return beans;
    }

    public void setBeans(int beans) {
        this.beans = beans;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTimes() {
        return mTimes;
    }

    public void setTimes(int times) {
        mTimes = times;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public static String toJson(BeanStatus bean) {
        // A null bean gives an empty string, which fromJson reads back as status -1.
        if (bean == null) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("status_code", bean.mStatus);
            jsonObject.put("beans", bean.beans);
            jsonObject.put("total", bean.total);
            jsonObject.put("times", bean.mTimes);

            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static BeanStatus fromJson(String content) {
        if (TextUtils.isEmpty(content)) {
            return new BeanStatus(-1);
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            int beans = jsonObject.optInt("beans", 0);
            // status_code defaults to -1 while the counts default to 0, so {"beans":5} parses to
            // status -1 with beans 5.
            int status_code = jsonObject.optInt("status_code", -1);
            int total = jsonObject.optInt("total", 0);
            int times = jsonObject.optInt("times", 0);
            return new BeanStatus(status_code, total, beans, times);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new BeanStatus(-1);
    }

}
