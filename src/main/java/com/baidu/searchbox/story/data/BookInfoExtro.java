/*
 * Reads and writes single keys in a JSON object string, and builds such a string from the public
 * status value. updateValue and getParamValues are static helpers that work on any JSON text,
 * while toString serialises this instance's one field.
 */
package com.baidu.searchbox.story.data;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BookInfoExtro  implements Serializable {
    public static final long version = 1;

    public static final String publicStatusV1 = "public_status";

    private String publicStatusV1Value;


    @Override
    public String toString() {
        return dao();
    }

    /**
     * Returns the JSON text with the key set to the value, replacing any old entry. Empty oldValue
     * or key, or text that does not parse, yields "{}" instead of the input. For example,
     * {"a":"1"} with key b and value 2 gives an object with both a and b. A null value leaves the
     * key absent.
     */
    public static String updateValue(String oldValue, String key, String value) {
        if (TextUtils.isEmpty(oldValue) || TextUtils.isEmpty(key)) {
            return "{}";
        }
        try {
            JSONObject extroJson = new JSONObject(oldValue);

            if (extroJson.has(key)) {
                extroJson.remove(key);
                extroJson.put(key, value);
            } else {
                extroJson.put(key, value);
            }

            return extroJson.toString();

        } catch (Exception e) {
        }
        return "{}";
    }

    /**
     * Returns the key's value as a string. It returns an empty string for empty or unparsable
     * text, or for a missing key.
     */
    public static String getParamValues(String oldValue, String key) {
        if (TextUtils.isEmpty(oldValue)) {
            return "";
        }

        try {
            JSONObject extroJSOn = new JSONObject(oldValue);
            return extroJSOn.optString(key, "");
        } catch (Exception e) {
            // ignore it
        }
        return "";
    }

    /**
     * JSONObject.put drops a null status value, so the result is then "{}".
     */
    private String dao() {
        try {
            JSONObject j = new JSONObject();
            j.put(publicStatusV1, publicStatusV1Value);

            return j.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getPublicStatusV1Value() {
        return publicStatusV1Value;
    }

    public void setPublicStatusV1Value(String publicStatusV1Value) {
        this.publicStatusV1Value = publicStatusV1Value;
    }
}
