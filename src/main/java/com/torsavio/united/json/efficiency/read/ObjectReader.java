/*
 * Builds an instance of a target class from a JSON object. Each known property is read with its
 * own ValueReader into a name-to-Value map, and that map is handed to the JsonAdapter found for
 * the class. Properties with no reader are skipped. Any failure while creating the instance is
 * rethrown as an IOException.
 */
package com.torsavio.united.json.efficiency.read;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.torsavio.united.json.efficiency.adapter.AdapterLookup;
import com.torsavio.united.json.efficiency.adapter.JsonAdapter;
import com.torsavio.united.json.efficiency.read.value.ValueReader;
import com.torsavio.united.json.efficiency.value.GenericValue;
import com.torsavio.united.json.efficiency.value.Value;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ObjectReader<T> extends ValueReader {
    private final Class<T> clazz;
    private final Map<String, ValueReader> fields;

    public ObjectReader(Class<T> clazz, Map<String, ValueReader> fields) {
        this.clazz = clazz;
        this.fields = fields;
    }

    public GenericValue<T> readObject(Gson gson, JsonReader reader) throws IOException {
        Map<String, Value> map = new HashMap<>();

        reader.beginObject();
        while (reader.hasNext()) {
            String fieldName = reader.nextName();
            // A property name missing from fields is skipped together with its whole value, nested
            // objects or arrays included. A name seen twice keeps its last value because put
            // overwrites.
            ValueReader fieldReader = fields.get(fieldName);
            if (fieldReader == null) {
                reader.skipValue();
            } else {
                map.put(fieldName, fieldReader.read(gson, reader));
            }
        }
        reader.endObject();

        JsonAdapter<T> jsonAdapter = AdapterLookup.find(gson, clazz);
        if (jsonAdapter == null) {
            throw new IllegalStateException("adapter is null for class(" + clazz + ")");
        }
        T t;
        try {
            // Properties absent from the JSON are simply absent from the map, so the adapter
            // receives only the keys that were present.
            t = jsonAdapter.createInstance(gson, map);
        } catch (Exception e) {
            throw new IOException(e);
        }

        return new GenericValue<>(t);
    }

    @Override
    public Value read(Gson gson, JsonReader reader) throws IOException {
        return readObject(gson, reader);
    }
}
