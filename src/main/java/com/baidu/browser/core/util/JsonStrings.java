package com.baidu.browser.core.util;

import java.util.List;

/**
 * Json
 */
public final class JsonStrings {
    private JsonStrings() { }

    /**
     * 构造JSONArray
     * @param vectors vectors
     * @return JSONArray string
     */
    public static String listToJsonArray(List<String> vectors) {
        StringBuilder json = new StringBuilder();
        json.append("[");
        if (vectors != null) {
            int count = vectors.size();
            for (int i = 0; i < count; i++) {
                String t = vectors.get(i);
                if (t != null) {
                    if (json.length() > 1) { json.append(","); }
                    // Elements are inserted verbatim and unquoted, so each must already be a JSON
                    // value. Null elements are left out.
                    json.append(t);
                }
            }
        }
        json.append("]");

        return json.toString();
    }

    /**
     * to json as "xxx":"xxxx"
     * @param root root
     * @param value value
     * @return json
     */
    public static String toJsonObjectWithString(String root, String value) {
        StringBuilder json = new StringBuilder();

        json.append("{")
            .append(stringPair(root, value))
            .append("}");
        return json.toString();
    }

    /**
     * to json as "xxx":xxxx
     * @param root root
     * @param value value 不带""
     * @return json
     */
    public static String toJsonObjectWithRaw(String root, String value) {
        StringBuilder json = new StringBuilder();

        json.append("{")
            .append(rawPair(root, value))
            .append("}");
        return json.toString();
    }

    /**
     * to json pair as "xxx":xxxx
     * @param key key
     * @param value value 不带""
     * @return json
     */
    public static String rawPair(String key, String value) {
        StringBuilder json = new StringBuilder();

        String value2 = value;

        // The key and value are inserted without escaping, so a quote inside either one ends up in
        // the output as is.
        if (key == null) {
            key = "";
        }
        // A null value becomes the empty string literal "".
        if (value == null) {
            value2 = "\"\"";
        }

        json.append("\"" + key + "\"").append(":")
            .append(value2);
        return json.toString();
    }

    /**
     * to json pair as "xxx":"xxxx"
     * @param key key
     * @param value value
     * @return json
     */
    public static String stringPair(String key, String value) {
        StringBuilder json = new StringBuilder();

        String value2 = value;

        // A null key or value is written as "", so the result is always a quoted pair, for example
        // stringPair("a", null) gives "a":"".
        if (key == null) {
            key = "";
        }
        if (value == null) {
            value2 = "";
        }

        json.append("\"" + key + "\"").append(":")
            .append("\"" + value2 + "\"");
        return json.toString();
    }
}
