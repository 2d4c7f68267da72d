/*
 * Holds the saved progress of one reading task and converts it to and from a JSON string;
 * isComplete reads the completion flag.
 */
package com.baidu.searchbox.story.operatingactivities;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadTaskProgress {

    private static final String KEY_TASK_ID = "taskId";
    private static final String KEY_TASK_COMPLETE = "taskComplete";
    private static final String KEY_ACTIVE_TIME = "activeTime";
    private static final String KEY_READ_TIME = "readTime";

    private static final int COMPLETE_VALUE = 1;
    private static final int INCOMPLETE_VALUE = 0;

    public long taskId;
    public int taskComplete;
    public long activeTime;
    public long readTime;

    /**
     * Returns null for a null or empty string. Keys missing from valid JSON read as -1. Malformed
     * JSON is caught after rtp already exists, so that case returns a progress with all fields 0
     * instead of null.
     */
    public static ReadTaskProgress fromJSON(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        ReadTaskProgress rtp = new ReadTaskProgress();
        try {
            JSONObject obj = new JSONObject(json);
            rtp.taskId = obj.optLong(KEY_TASK_ID, -1);
            rtp.taskComplete = obj.optInt(KEY_TASK_COMPLETE, -1);
            rtp.activeTime = obj.optLong(KEY_ACTIVE_TIME, -1);
            rtp.readTime = obj.optLong(KEY_READ_TIME, -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return rtp;
    }

    public String toJSONString() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(KEY_TASK_ID, taskId);
            obj.put(KEY_TASK_COMPLETE, taskComplete);
            obj.put(KEY_ACTIVE_TIME, activeTime);
            obj.put(KEY_READ_TIME, readTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj.toString();
    }

    /**
     * Only the value 1 counts. Both 0 and the -1 given to a missing flag read as incomplete.
     */
    public boolean isComplete() {
        return taskComplete == COMPLETE_VALUE;
    }
}
