package com.baidu.netdisk.library.json.efficiency.adapter;

import com.baidu.netdisk.library.json.efficiency.reader.ObjectAdapter;
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2;
import com.baidu.netdisk.library.json.efficiency.value.Value;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes one @EfficientJson model through the members the model declares: its field
 * table, its (Gson, HashMap) constructor and its writeJson.
 */
public class EfficientJsonAdapter<T> extends TypeAdapter<T> {

    private final Gson gson;
    private final Class<T> clazz;

    EfficientJsonAdapter(Gson gson, Class<T> clazz) {
        this.gson = gson;
        this.clazz = clazz;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            Map<String, BaseAdapter2> fields =
                    (Map<String, BaseAdapter2>) clazz.getMethod("getEfficiencyJsonFields").invoke(null);
            return new ObjectAdapter<T>(clazz, fields, true).readObject(gson, in).getValue();
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }

    public T createObject(Gson gson, Map<String, Value> values) throws ReflectiveOperationException {
        return clazz.getConstructor(Gson.class, HashMap.class).newInstance(gson, new HashMap<>(values));
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        try {
            clazz.getMethod("writeJson", Gson.class, JsonWriter.class).invoke(value, gson, out);
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
        out.endObject();
    }
}
