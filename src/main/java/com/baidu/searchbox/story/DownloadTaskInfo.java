/*
 * Holds a segment download status and the timestamp of that status, and converts them to and from
 * a JSON object with keys segment_status and status_timestamp.
 */
package com.baidu.searchbox.story;

import org.json.JSONException;
import org.json.JSONObject;

/** 下载状态信息（保存格式为 JSON {"segment_status":1, "status_timestamp":1234567890}）*/
public class DownloadTaskInfo {
    private int segmentStatus = 0;
    private long statusTimestamp = 0;

    public DownloadTaskInfo() {}

    public DownloadTaskInfo(int status, long timestamp) {
        segmentStatus = status;
        statusTimestamp = timestamp;
    }

    /**
     * Both fields stay 0 if the string cannot be parsed.
     */
    public DownloadTaskInfo(String json) {
        parseJson(json);
    }

    public int getSegmentStatus() {
        return segmentStatus;
    }

    public void setSegmentStatus(int status) {
        segmentStatus = status;
    }

    public long getStatusTimestamp() {
        return statusTimestamp;
    }

    public void setStatusTimestamp(long timestamp) {
        statusTimestamp = timestamp;
    }

    /**
     * Fields are set in order, so if segment_status parses but status_timestamp is missing, only
     * the status changes; JSON errors are printed and swallowed.
     */
    public void parseJson(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            segmentStatus = jsonObject.getInt("segment_status");
            statusTimestamp = jsonObject.getLong("status_timestamp");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" if building the object fails, so callers get an empty string rather than an
     * exception.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("segment_status", segmentStatus);
            jsonObject.put("status_timestamp", statusTimestamp);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }
}
