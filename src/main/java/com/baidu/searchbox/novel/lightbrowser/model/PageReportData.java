/*
 * Carries page identifiers that are passed straight through to reporting, converting between a
 * JSONObject and fields under the same five keys in both directions (nid, tab_id, channel, tpl,
 * ext), so parse followed by toJson keeps those keys.
 */
package com.baidu.searchbox.novel.lightbrowser.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带出数据，需要直接透传给打点的数据
 */
public class PageReportData implements Serializable {
    /**
     * 当前页面的nid
     */
    public String nid;

    /**
     * 二级tab的ID
     */
    public String tabId;

    /**
     * 渠道id
     */
    public String channel;

    /**
     * 容器标签
     */
    public String tpl;

    /**
     * ext
     */
    public String ext;

    /**
     * 从json封装JSONObject为本类对象
     *
     * @param json 包涵页面带出数据JSONObject
     * @return 页面带出数据
     */
    public static PageReportData parse(JSONObject json) {
        // Null input gives null rather than an empty object; absent keys become empty strings
        // because optString is used.
        if (json == null) {
            return null;
        }
        PageReportData reportData = new PageReportData();
        reportData.nid = json.optString("nid");
        reportData.tabId = json.optString("tab_id");
        reportData.channel = json.optString("channel");
        reportData.tpl = json.optString("tpl");
        reportData.ext = json.optString("ext");
        return reportData;
    }

    public static JSONObject toJson(PageReportData data) {
        if (data == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        // put with a null value removes the key instead of storing it, so null fields are left out
        // of the output; the catch only logs, and the partly filled object is still returned.
        try {
            json.put("nid", data.nid);
            json.put("tab_id", data.tabId);
            json.put("channel", data.channel);
            json.put("tpl", data.tpl);
            json.put("ext", data.ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
