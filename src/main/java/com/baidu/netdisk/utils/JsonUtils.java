package com.baidu.netdisk.utils;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.netdisk.library.json.efficiency.EfficientJson2;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * json utils
 */
public class JsonUtils {

    private static boolean useEfficientParser;

    // Json Parser.
    private static JsonParser parser = new JsonParser();

    /**
     * parse a json string into json object
     * 
     * @param str
     *            JSON Object String
     * @return jsonObject instance
     */
    public static JsonObject parseJsonObject(String str) {
        // This throws if the text is not a JSON object. Unlike parseJsonArrayOrEmpty, there is no
        // empty fallback.
        return parser.parse(str).getAsJsonObject();
    }

    /**
     * parse a json string into json array
     * 
     * @param str
     *            JSON Array String
     * @return jsonArray instance
     */
    public static JsonArray parseJsonArray(String str) {
        return parser.parse(str).getAsJsonArray();
    }

    public static JSONArray parseJsonArrayOrEmpty(String str) {
        // Never returns null. Empty or null input and malformed text both give an empty array, and
        // parse errors are only logged.
        if (TextUtils.isEmpty(str)) {
            return new JSONArray();
        }
        try {
            return new JSONArray(str);
        } catch (JSONException exception) {
            Log.w("JSONUtils", "JSONArray parsed error!!", exception);
            return new JSONArray();
        }
    }

    /**
     * parse the json string into class instance
     */
    public static <T> T fromJson(String jsonStr, Class<T> type) {
        // useEfficientParser picks the parser for both fromJson overloads. Otherwise a new Gson is
        // made per call.
        if (useEfficientParser) {
            return EfficientJson2.fromJson(jsonStr, type);
        } else {
            Gson gson = new Gson();
            return gson.fromJson(jsonStr, type);
        }
    }

    public static <T> T fromJson(String jsonStr, Type type) {
        if (useEfficientParser) {
            return EfficientJson2.fromJson(jsonStr, type);
        } else {
            Gson gson = new Gson();
            return gson.fromJson(jsonStr, type);
        }
    }
}
