package com.baidu.netdisk.library.json.efficiency.adapter;

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Gives Gson an EfficientJsonAdapter for each class marked @EfficientJson; Gson's own adapters
 * serve every other type.
 */
public class EfficientAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        return (TypeAdapter<T>) getAdapter(gson, type.getRawType());
    }

    /**
     * The adapter of the class, or null when it is not marked @EfficientJson.
     */
    public static <T> EfficientJsonAdapter<T> getAdapter(Gson gson, Class<T> clazz) {
        if (clazz == null || !clazz.isAnnotationPresent(EfficientJson.class)) {
            return null;
        }
        return new EfficientJsonAdapter<T>(gson, clazz);
    }
}
