/*
 * Streams Java values into a Gson JsonWriter as JSON arrays, objects and scalars. writeValue picks
 * a branch from the value's runtime class. Strings and boxed numbers or booleans are written
 * directly, lists and maps recurse through writeList and writeMap, and every other type goes to
 * the JsonAdapter that AdapterLookup finds for the Gson instance. A non-null key is written as the
 * property name just before the value, so keyed calls need the writer to be inside an open object;
 * a null key writes a bare value, as array elements need. Null values and null or empty arrays,
 * lists and maps write nothing, key included.
 */
package com.torsavio.united.json.efficiency;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;
import com.torsavio.united.json.efficiency.adapter.AdapterLookup;
import com.torsavio.united.json.efficiency.adapter.JsonAdapter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class JsonWriterHelper {

    /**
     * Elements go through writeValue with a null key, so null elements are dropped instead of
     * becoming JSON null: {"a", null, "b"} under key "k" writes "k":["a","b"].
     */
    public static <T> void writeObjectArray(T[] values, String key, Gson gson, JsonWriter writer) throws IOException {
        // A null or empty array writes nothing, so the property is absent from the output rather
        // than present as [].
        if (values == null || values.length <= 0) {
            return;
        }
        writer.name(key);
        writer.beginArray();
        for (T value : values) {
            writeValue(value, null, gson, writer);
        }
        writer.endArray();
    }

    /**
     * Same shape as the other primitive array writers: skip when null or empty, otherwise the
     * name, then one JsonWriter.value call per element.
     */
    public static void writeBooleanArray(boolean[] values, String key, JsonWriter writer) throws IOException {
        if (values == null || values.length <= 0) {
            return;
        }
        writer.name(key);
        writer.beginArray();
        for (boolean value : values) {
            writer.value(value);
        }
        writer.endArray();
    }

    public static void writeIntArray(int[] values, String key, JsonWriter writer) throws IOException {
        if (values == null || values.length <= 0) {
            return;
        }
        writer.name(key);
        writer.beginArray();
        for (int value : values) {
            writer.value(value);
        }
        writer.endArray();
    }

    public static void writeLongArray(long[] values, String key, JsonWriter writer) throws IOException {
        if (values == null || values.length <= 0) {
            return;
        }
        writer.name(key);
        writer.beginArray();
        for (long value : values) {
            writer.value(value);
        }
        writer.endArray();
    }

    public static void writeFloatArray(float[] values, String key, JsonWriter writer) throws IOException {
        if (values == null || values.length <= 0) {
            return;
        }
        writer.name(key);
        writer.beginArray();
        for (float value : values) {
            writer.value(value);
        }
        writer.endArray();
    }

    public static void writeDoubleArray(double[] values, String key, JsonWriter writer) throws IOException {
        if (values == null || values.length <= 0) {
            return;
        }
        writer.name(key);
        writer.beginArray();
        for (double value : values) {
            writer.value(value);
        }
        writer.endArray();
    }

    public static <T> void writeValue(T value, String key, Gson gson, JsonWriter writer) throws IOException {
        if (value == null) {
            return;
        }
        // Matching uses == on the class, so only these exact types take the direct branches; a
        // Short or Character, for example, falls through to the adapter lookup.
        Class valueClass = value.getClass();
        if (valueClass == String.class) {
            if (key != null) {
                writer.name(key);
            }
            writer.value((String) value);
        } else if (valueClass == Boolean.class) {
            if (key != null) {
                writer.name(key);
            }
            writer.value((Boolean) value);
        } else if (valueClass == Integer.class) {
            if (key != null) {
                writer.name(key);
            }
            writer.value((Integer) value);
        } else if (valueClass == Long.class) {
            if (key != null) {
                writer.name(key);
            }
            writer.value((Long) value);
        } else if (valueClass == Float.class) {
            if (key != null) {
                writer.name(key);
            }
            writer.value((Float) value);
        } else if (valueClass == Double.class) {
            if (key != null) {
                writer.name(key);
            }
            writer.value((Double) value);
        } else if (List.class.isAssignableFrom(valueClass)) {
            writeList(((List) value), key, gson, writer);
        } else if (Map.class.isAssignableFrom(valueClass)) {
            writeMap((Map) value, key, gson, writer);
        } else {
            if (key != null) {
                writer.name(key);
            }
            // A class with no adapter for this Gson instance ends the write with a
            // NullPointerException naming the class.
            final JsonAdapter adapter = AdapterLookup.find(gson, valueClass);
            if (adapter != null) {
                adapter.write(writer, value);
            } else {
                throw new NullPointerException(String.format("writeMapValue failed can not find EfficiencyJsonAdapter for class(%s)", valueClass));
            }
        }
    }

    private static <K, V> void writeMap(Map<K, V> map, String key, Gson gson, JsonWriter writer) throws IOException {
        if (map == null || map.isEmpty()) {
            return;
        }
        if (key != null) {
            writer.name(key);
        }
        writer.beginObject();
        for (Map.Entry<K, V> entry : map.entrySet()) {
            // Keys become names through String.valueOf, so a null key is written as "null", and
            // the Integer 1 and the String "1" both yield the name "1".
            K entryKey = entry.getKey();
            V entryValue = entry.getValue();
            // A null entry value, or an empty list or map value, writes nothing, key included.
            writeValue(entryValue, String.valueOf(entryKey), gson, writer);
        }
        writer.endObject();
    }

    private static <T> void writeList(List<T> list, String key, Gson gson, JsonWriter writer) throws IOException {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Only a non-empty list writes its key, as with the array writers.
        if (key != null) {
            writer.name(key);
        }
        writer.beginArray();
        for (T value : list) {
            writeValue(value, null, gson, writer);
        }
        writer.endArray();
    }

}
