/*
 * Mutable holder for the settings of one light-browser page: its type, URL, page id, referer, a
 * JSON config for scripts and an Android Context. Every field starts null and is set through its
 * setter. Setters only assign and getters only return, so no value is checked or copied.
 */
package com.baidu.searchbox.novel.lightbrowser.common;

import android.content.Context;

import org.json.JSONObject;

public class BrowserParams {

    private String type;
    private String url;
    private String pageId;
    private JSONObject jsConfig;
    /**
     * Keeps a strong reference to whatever Context is set, such as an Activity, for as long as
     * this object is reachable.
     */
    private Context context;
    private String referer;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public JSONObject getJsConfig() {
        return jsConfig;
    }

    public void setJsConfig(JSONObject jsConfig) {
        this.jsConfig = jsConfig;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }
}
