/*
 * Maps one activity entry between a JSON object and public fields holding its task id, time,
 * image, display texts, day and night colors, jump scheme, placement, report data and close flag.
 * fromJSON builds an instance and toJson writes one back, but they do not use the same keys. The
 * start, in-progress and done texts are read but only the merged word is written, so after a round
 * trip those three fields are empty strings.
 */
package com.baidu.searchbox.story.operatingactivities;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class OperatingActivityInfo {

    private static final String TAG = "ReadAtyData";

    // json的key
    private static final String KEY_TASK_ID = "taskId";
    private static final String KEY_TIME = "time";
    private static final String KEY_IMAGE_URL = "imageUrl";
    private static final String KEY_WORD = "word";
    private static final String KEY_WORD_START = "word_start";

    private static final String KEY_WORD_ING = "word_ing";//阅读中文案

    private static final String KEY_WORD_DONE = "word_done";//完成后文案

    private static final String KEY_COLOR = "color";
    private static final String KEY_NIGHT_COLOR = "nightColor";
    private static final String KEY_POSITION = "position";
    private static final String KEY_TOP_OFFSET = "topOffset";
    private static final String KEY_UBC = "ubc";
    private static final String KEY_IDENTIFY = "identify";
    private static final String KEY_CLOSE = "close";
    private static final String KEY_SCHEME = "scheme";
    public static final String RESIDENT_TOAST = "residentToast";

    public long taskId;

    public int time;

    public String img;

    public String word;

    public String wordStart;

    public String wordIng;

    public String wordDone;

    public String color;

    public String nightColor;

    public String scheme;

    public int position;

    public int topOffset;

    public JSONObject ubc;

    public String identify;

    public int close;

    /**
     * Returns null only for a null object. Otherwise every field gets a value, because optString
     * gives an empty string and optInt/optLong give 0 for a missing key.
     */
    public static OperatingActivityInfo fromJSON(JSONObject obj) {
        if (obj == null) {
            return null;
        }

        NovelLog.d(TAG, "fromJSON:" + obj.toString());
        OperatingActivityInfo info = new OperatingActivityInfo();
        info.taskId = obj.optLong(KEY_TASK_ID, 0);
        info.time = obj.optInt(KEY_TIME, 0);
        info.img = obj.optString(KEY_IMAGE_URL);
        info.word = obj.optString(KEY_WORD);
        info.wordStart = obj.optString(KEY_WORD_START);
        info.wordIng = obj.optString(KEY_WORD_ING);
        info.wordDone = obj.optString(KEY_WORD_DONE);
        // Falls back to the start text when the plain word is missing or empty, so
        // {"word_start":"Go"} gives word "Go". If both are missing, word stays "".
        if (TextUtils.isEmpty(info.word)) {
            info.word = info.wordStart;
        }
        info.color = obj.optString(KEY_COLOR);
        info.nightColor = obj.optString(KEY_NIGHT_COLOR);
        info.scheme = obj.optString(KEY_SCHEME);
        info.position = obj.optInt(KEY_POSITION, 0);
        info.topOffset = obj.optInt(KEY_TOP_OFFSET);
        // Stays null when the key is missing or holds something other than an object, unlike the
        // string fields.
        info.ubc = obj.optJSONObject(KEY_UBC);
        info.close = obj.optInt(KEY_CLOSE);
        info.identify = obj.optString(KEY_IDENTIFY);
        return info;
    }

    /**
     * Android's org.json put removes the key when the value is null. A null ubc, or a null string
     * field on an instance not built by fromJSON, is therefore left out of the output instead of
     * being written as null.
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(KEY_TASK_ID, taskId);
            obj.put(KEY_TIME, time);
            obj.put(KEY_IMAGE_URL, img);
            obj.put(KEY_WORD, word);
            obj.put(KEY_COLOR, color);
            obj.put(KEY_NIGHT_COLOR, nightColor);
            obj.put(KEY_SCHEME, scheme);
            obj.put(KEY_POSITION, position);
            obj.put(KEY_TOP_OFFSET, topOffset);
            obj.put(KEY_UBC, ubc);
            obj.put(KEY_CLOSE, close);
            obj.put(KEY_IDENTIFY, identify);

        } catch (JSONException e) {
            NovelLog.printStackTrace(e);
        }
        return obj;
    }
}
