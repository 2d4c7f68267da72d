/*
 * Gson adapter for String[] that accepts either a real JSON array or a string whose text is a JSON
 * array. It returns null when neither form parses, so a bad field leaves the value empty instead
 * of failing the surrounding object.
 */
package com.baidu.netdisk.uiframe.card;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Gson 支持string 和 array中的类型
 */
class StringArrayDeserializer implements JsonDeserializer<String[]> {

    @Override
    public String[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseStringArray(json, typeOfT, context);
    }
    /**
     * 对特殊类型进行解析
     *
     * @param json    Json元素
     * @param typeOfT Type
     * @param context 解析的上下文
     * @return String[]
     * @throws JsonParseException 解析异常
     */
    public String[] parseStringArray(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Null input gives null without an exception.
        if (json == null) {
            return null;
        }
        // Uses a plain Gson without this adapter, so the call does not recurse back into this
        // class. Any failure is swallowed so the next form can be tried.
        try {
            // 尝试解析标准的String[]
            return new GsonBuilder().create().fromJson(json, String[].class);
        } catch (Exception e) {
        }
        // Example: a string value holding the text ["a","b"] fails the first attempt because a
        // string is not an array. getAsString then returns that text, which parses to a
        // two-element array of a and b.
        try {
            //尝试解析当前String的json格式
            return new GsonBuilder().create().fromJson(json.getAsString(), String[].class);
        } catch (Exception e) {
            // Any failure here returns null, including getAsString throwing on a JSON object.
            return null;
        }

    }

}
