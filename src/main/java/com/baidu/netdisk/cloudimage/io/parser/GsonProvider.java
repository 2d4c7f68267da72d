/*
 * Builds a Gson whose number and ImageResolution deserializers never fail on malformed values.
 * Each int, long and double field, boxed or primitive, is read through its string form and parsed,
 * so a quoted number such as "42" is accepted and anything unparsable becomes 0. ImageResolution
 * arrives as a bare key list string and is parsed with org.json. The other parsers here use a
 * plain new Gson(), so these rules do not apply to them.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import com.baidu.netdisk.cloudimage.io.model.ImageResolution;
import com.baidu.netdisk.kernel.KernelLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonProvider {

    private static final String TAG = "ImageGsonBuilder";

    /**
     * Returns a freshly built Gson on every call; nothing is cached.
     */
    public Gson create() {

        //note: 数值字段按字符串读取后再转换，转换失败时取 0
        return new GsonBuilder()
                .registerTypeAdapter(Integer.class, new JsonDeserializer<Integer>() {
                    public Integer deserialize(JsonElement json, Type typeOfT,
                            JsonDeserializationContext context) throws JsonParseException {
                        try {
                            // getAsString works for both number and string primitives, so 7 and
                            // "7" both give 7. A value like "7.5", an empty string or a JSON
                            // object throws, and the catch turns it into 0.
                            return Integer.parseInt(json.getAsString());
                        } catch (Exception e) {
                            return 0;
                        }
                    }
                })
                .registerTypeAdapter(int.class, new JsonDeserializer<Integer>() {
                    public Integer deserialize(JsonElement json, Type typeOfT,
                            JsonDeserializationContext context) throws JsonParseException {
                        try {
                            return Integer.parseInt(json.getAsString());
                        } catch (Exception e) {
                            return 0;
                        }
                    }
                })
                .registerTypeAdapter(Long.class, new JsonDeserializer<Long>() {
                    public Long deserialize(JsonElement json, Type typeOfT,
                            JsonDeserializationContext context) throws JsonParseException {
                        try {
                            // Longs follow the same rule: 3.0 from the server fails parseLong and
                            // becomes 0 rather than being truncated to 3.
                            return Long.parseLong(json.getAsString());
                        } catch (Exception e) {
                            return (long) 0;
                        }
                    }
                })
                .registerTypeAdapter(long.class, new JsonDeserializer<Long>() {
                    public Long deserialize(JsonElement json, Type typeOfT,
                            JsonDeserializationContext context) throws JsonParseException {
                        try {
                            return Long.parseLong(json.getAsString());
                        } catch (Exception e) {
                            return (long) 0;
                        }
                    }
                })
                .registerTypeAdapter(Double.class, new JsonDeserializer<Double>() {
                    public Double deserialize(JsonElement json, Type typeOfT,
                            JsonDeserializationContext context) throws JsonParseException {
                        try {
                            // Doubles accept any form Double.parseDouble knows, e.g. "1e3" gives
                            // 1000.0; only unparsable text becomes 0.0.
                            return Double.parseDouble(json.getAsString());
                        } catch (Exception e) {
                            return (double) 0;
                        }
                    }
                })
                .registerTypeAdapter(double.class, new JsonDeserializer<Double>() {
                    public Double deserialize(JsonElement json, Type typeOfT,
                            JsonDeserializationContext context) throws JsonParseException {
                        try {
                            return Double.parseDouble(json.getAsString());
                        } catch (Exception e) {
                            return (double) 0;
                        }
                    }
                })
                .registerTypeAdapter(ImageResolution.class, new JsonDeserializer<ImageResolution>() {
                    @Override
                    public ImageResolution deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                        throws JsonParseException {
                        // The successful path fills this object. On a malformed string, null is
                        // returned instead, so the field ends up null rather than zeroed.
                        ImageResolution imageResolution = new ImageResolution();
                        try {
                            // 形如 "width":1,"height":2 的字符串，补上花括号后按 JSON 解析
                            JSONObject resolutionJsonObject = new JSONObject("{" + json.getAsString() + "}");
                            // optInt gives 0 for a missing or non-numeric key, so "width":640
                            // alone yields width 640 and height 0 without an error.
                            imageResolution.width = resolutionJsonObject.optInt("width");
                            imageResolution.height = resolutionJsonObject.optInt("height");
                        } catch (JSONException e) {
                            KernelLog.e(TAG, e.getMessage(), e);
                            return null;
                        }

                        return imageResolution;
                    }
                })
                .create();
    }
}
