/*
 * Reads a JSON object into an instance of a given class. Each property name is looked up in a
 * per-name adapter map, matching values are collected as Value objects keyed by name, and the
 * class's EfficientJsonAdapter then builds the object from that map. Properties without an adapter
 * are skipped, and the whole object is consumed before the builder is looked up.
 */
package com.baidu.netdisk.library.json.efficiency.reader;

import com.baidu.netdisk.library.json.efficiency.value.GenericValue;
import com.baidu.netdisk.library.json.efficiency.value.Value;
import com.baidu.netdisk.library.json.efficiency.adapter.EfficientAdapterFactory;
import com.baidu.netdisk.library.json.efficiency.adapter.EfficientJsonAdapter;
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ObjectAdapter<T> extends BaseAdapter2<GenericValue<T>> {
    private final Class<T> clazz;
    /**
     * Maps each property name to the adapter for its value; names absent here are ignored in the
     * input.
     */
    private final Map<String, BaseAdapter2> fields;

    public ObjectAdapter(Class<T> clazz, Map<String, BaseAdapter2> fields, boolean nullable) {
        super(nullable);
        this.clazz = clazz;
        this.fields = fields;
    }

    @Override
    public GenericValue<T> read(Gson gson, JsonReader in) throws IOException {
        return readObject(gson, in);
    }

    public GenericValue<T> readObject(Gson gson, JsonReader in) throws IOException {
        Map<String, Value> keyValues = new HashMap<String, Value>();
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            BaseAdapter2 fieldAdapter = fields.get(name);
            if(fieldAdapter == null) {
                in.skipValue();
                continue;
            }
            // A nullable field adapter may return null for a bad value, which is stored as a
            // present key with a null value; a repeated name keeps the last value read.
            Value value = fieldAdapter.read(gson, in);
            keyValues.put(name, value);
        }
        in.endObject();
        EfficientJsonAdapter efficientJsonAdapter = EfficientAdapterFactory.getAdapter(gson, clazz);
        if(efficientJsonAdapter == null){
            throw new IOException("adapter is null for class("+clazz+")");
        }
        T result;
        // Any failure inside createObject is wrapped as IOException so callers see one checked
        // exception type.
        try {
            result = (T)efficientJsonAdapter.createObject(gson, keyValues);
        } catch (Exception e) {
            throw new IOException(e);
        }
        // A null result is allowed only when this adapter was built nullable.
        if(result == null && !nullable){
            throw new IllegalStateException("clazz("+clazz+") result is null");
        }
        return new GenericValue<T>(result);
    }
}
