/*
 * Holds an offline resource URL plus a time value. Instances are built from a JSON object's "url"
 * key, either directly or from a JSON string.
 */
package com.baidu.searchbox.story.data;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 离线资源对应的url
 */
public class NovelOfflineInfo {

    /**
     * 离线资源url
     */
    private String mUrl;

    /**
     * Not read from JSON and not printed by toString. Only setTime changes it.
     */
    private long mTime;

    public void setUrl(String url) {
        mUrl = url;
    }
    
    public NovelOfflineInfo() {
        
    }
    
    public NovelOfflineInfo(String url) {
        mUrl = url;
    }    

    public String getUrl() {
        return mUrl;
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long newTime) {
        mTime = newTime;
    }

    public static NovelOfflineInfo fromJson(JSONObject bookItem) {
        if (bookItem == null)
            return null;
        NovelOfflineInfo info = null;
        try {
            // getString throws when url is missing, so the result is null rather than an object
            // with a null URL.
            info = new NovelOfflineInfo(bookItem.getString("url"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Empty text and malformed JSON both return null.
     */
    public static NovelOfflineInfo fromJsonString(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject bookItem = new JSONObject(json);
                return fromJson(bookItem);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        return "OfflineUrlInfo [mUrl=" + mUrl + "]";
    }

}
