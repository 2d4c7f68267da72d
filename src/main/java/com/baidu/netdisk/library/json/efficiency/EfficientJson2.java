/*
 * Serializes and parses JSON through a single Gson that is built when the class loads, with an
 * EfficientAdapterFactory registered. toJson streams into a BufferWriter, takes its text and then
 * closes it. The fromJson overloads and getGson use that same instance.
 */
package com.baidu.netdisk.library.json.efficiency;

import com.baidu.netdisk.library.json.efficiency.adapter.EfficientAdapterFactory;
import com.baidu.netdisk.library.json.efficiency.writer.BufferWriter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class EfficientJson2 {

    private static final Gson gson;

    static {
        gson = new GsonBuilder()
                .registerTypeAdapterFactory(new EfficientAdapterFactory())
                .create();
    }

    public static String toJson(Object object) {
        BufferWriter bufferWriter = new BufferWriter();
        gson.toJson(object, bufferWriter);
        // The text is taken before close(). If gson.toJson throws, close() is not reached.
        String json = bufferWriter.toString();
        bufferWriter.close();
        return json;
    }

    public static  <T> T fromJson(String json, Class<T> clz) {
        return gson.fromJson(json, clz);
    }

    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static Gson getGson() {
        return gson;
    }
}
