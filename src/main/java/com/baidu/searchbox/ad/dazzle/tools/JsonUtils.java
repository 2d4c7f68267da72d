/*
 * Null-tolerant JSON accessors. Each getter first checks whether the object is null or empty,
 * lacks the key, or maps it to JSON null, and if so returns a fallback without reading the object.
 * The parsers turn empty or malformed text into an empty object or array instead of throwing.
 */
package com.baidu.searchbox.ad.dazzle.tools;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * A missing or null key, or an empty object, yields an empty string.
     */
    public static String getString(JSONObject json, String key) {
        return getStringOrDefault(json, key, "");
    }

    public static String getStringOrDefault(JSONObject json, String key, String defaultValue) {
        if (isMissing(json, key)) {
            return "";
        }
        return json.optString(key, defaultValue);
    }

    public static int getInt(JSONObject json, String key, int defaultValue) {
        if (isMissing(json, key)) {
            return defaultValue;
        }
        return json.optInt(key, defaultValue);
    }

    /**
     * defaultValue is an int that is widened to double for both the fallback and optDouble.
     */
    public static double getDouble(JSONObject json, String key, int defaultValue) {
        if (isMissing(json, key)) {
            return defaultValue;
        }
        return json.optDouble(key, defaultValue);
    }

    public static float getFloat(JSONObject json, String key, float defaultValue) {
        if (isMissing(json, key)) {
            return defaultValue;
        }
        // The double is narrowed to float, so very large or very precise values lose precision.
        return (float)json.optDouble(key, defaultValue);
    }

    public static long getLong(JSONObject json, String key, long defaultValue) {
        if (isMissing(json, key)) {
            return defaultValue;
        }

        return json.optLong(key, defaultValue);
    }

    public static boolean getBoolean(JSONObject json, String key, boolean defaultValue) {
        if (isMissing(json, key)) {
            return defaultValue;
        }

        return json.optBoolean(key, defaultValue);
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        if (isMissing(json, key)) {
            return new JSONObject();
        }

        // If the key holds a non-object value, optJSONObject returns null, unlike the empty object
        // returned for a missing key.
        return json.optJSONObject(key);
    }

    public static JSONObject parseJSONObject(String json){
        if (TextUtils.isEmpty(json)){
            return new JSONObject();
        }

        JSONObject profile = null;
        try {
            profile = new JSONObject(json);
        } catch (JSONException e) {
            profile = new JSONObject();
        }

        return profile;
    }

    public static JSONArray getJSONArray(JSONObject json, String key) {
        if (isMissing(json, key)) {
            return new JSONArray();
        }

        // If the key holds a non-array value, optJSONArray returns null, unlike the empty array
        // returned for a missing key.
        return json.optJSONArray(key);
    }

    public static JSONArray parseJSONArray(String json) {
        if (TextUtils.isEmpty(json)) {
            return new JSONArray();
        }
        JSONArray array;
        try {
            array = new JSONArray(json);
        } catch (JSONException e) {
            array = new JSONArray();
        }
        return array;
    }

    private static boolean isMissing(JSONObject json, String key) {
        // The checks run left to right, so a null json is never dereferenced. An empty object
        // counts as missing for every key, and isNull already covers absent keys, so the has check
        // repeats that case.
        return json == null || json.length() <= 0 || json.isNull(key) || !json.has(key);
    }

    public static boolean isNonEmptyJson(String json) {
        if (json == null) {
            return false;
        }
        boolean result = false;
        try{
            JSONObject jsonObject = new JSONObject(json);
            // Only text that parses as an object with at least one key gives true; "{}", malformed
            // text and null all give false.
            if (jsonObject.length() > 0){
                result = true;
            }else {
                result = false;
            }
        }catch (JSONException e){
            result = false;
        }
        return result;
    }

}
