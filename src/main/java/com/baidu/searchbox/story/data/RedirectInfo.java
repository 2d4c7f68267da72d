/*
 * Reads a redirect's type, gid and url from JSON. The setters are private, so fromJson is the only
 * code that assigns the fields.
 */
package com.baidu.searchbox.story.data;

import org.json.JSONObject;

public class RedirectInfo {

    private String type;
    private long gid;
    private String url;

    public static RedirectInfo fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        RedirectInfo redirectInfo = new RedirectInfo();
        redirectInfo.setType(jsonObject.optString("type"));
        // optLong gives 0 for a missing or non-numeric gid, and optString gives "" for a missing
        // type or url. A non-null object is returned even for {}.
        redirectInfo.setGid(jsonObject.optLong("gid"));
        redirectInfo.setUrl(jsonObject.optString("url"));

        return redirectInfo;
    }

    private void setUrl(String url){
        this.url = url;
    }

    private void setGid(long gid){
        this.gid = gid;
    }

    private void setType(String type){
        this.type = type;
    }

    public long getGid() {
        return gid;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }
}
