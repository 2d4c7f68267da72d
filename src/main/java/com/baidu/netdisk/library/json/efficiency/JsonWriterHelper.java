/*
 * Writes named arrays, lists, maps and single values onto a Gson JsonWriter, one field at a time.
 * Each writer emits the field name only when it has something to write, so a null value and a null
 * or empty array, list or map leave no field at all. writeValue dispatches on the runtime class.
 * String and the boxed primitives go straight to the writer, and List and Map recurse through
 * writeList and writeMap. Anything else goes to the EfficientJsonAdapter that
 * EfficientAdapterFactory returns for the class. Elements inside arrays and lists are written
 * without a name.
 */
package com.baidu.netdisk.library.json.efficiency;

import com.baidu.netdisk.library.json.efficiency.adapter.EfficientAdapterFactory;
import com.baidu.netdisk.library.json.efficiency.adapter.EfficientJsonAdapter;
import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class JsonWriterHelper {

    /**
     * Elements go through writeValue with a null name, so a null element is skipped rather than
     * written as JSON null. For example, {a, null, b} becomes a two-element JSON array.
     */
    public static <T> void writeObjectArray(T[] array, String name, Gson gson, JsonWriter jsonWriter) throws IOException {
        if(array != null && array.length > 0) {
            jsonWriter.name(name);
            jsonWriter.beginArray();
            for(T value : array) {
                writeValue(value, null, gson, jsonWriter);
            }
            jsonWriter.endArray();
        }
    }

    /**
     * The int, long, float and double writers below repeat this pattern. Primitive elements can't
     * be null, so every element is written.
     */
    public static void writeBooleanArray(boolean[] array, String name, JsonWriter jsonWriter) throws IOException {
        if(array != null && array.length > 0) {
            jsonWriter.name(name);
            jsonWriter.beginArray();
            for(boolean i : array) {
                jsonWriter.value(i);
            }
            jsonWriter.endArray();
        }
    }

    public static void writeIntArray(int[] array, String name, JsonWriter jsonWriter) throws IOException {
        if(array != null && array.length > 0) {
            jsonWriter.name(name);
            jsonWriter.beginArray();
            for(int i : array) {
                jsonWriter.value(i);
            }
            jsonWriter.endArray();
        }
    }

    public static void writeLongArray(long[] array, String name, JsonWriter jsonWriter) throws IOException {
        if(array != null && array.length > 0) {
            jsonWriter.name(name);
            jsonWriter.beginArray();
            for(long i : array) {
                jsonWriter.value(i);
            }
            jsonWriter.endArray();
        }
    }

    public static void writeFloatArray(float[] array, String name, JsonWriter jsonWriter) throws IOException {
        if(array != null && array.length > 0) {
            jsonWriter.name(name);
            jsonWriter.beginArray();
            for(float i : array) {
                jsonWriter.value(i);
            }
            jsonWriter.endArray();
        }
    }

    /**
     * Gson's JsonWriter rejects NaN and infinite values unless it is lenient, so such an element
     * throws partway through the array.
     */
    public static void writeDoubleArray(double[] array, String name, JsonWriter jsonWriter) throws IOException {
        if(array != null && array.length > 0) {
            jsonWriter.name(name);
            jsonWriter.beginArray();
            for(double i : array) {
                jsonWriter.value(i);
            }
            jsonWriter.endArray();
        }
    }

    /**
     * String and the boxed types are matched by exact class, so Short, Byte or BigDecimal fall
     * through to the adapter lookup. List and Map use isAssignableFrom, so any implementation
     * matches them.
     */
    public static <T> void writeValue(T value, String name, Gson gson, JsonWriter jsonWriter) throws IOException {
        // A null value writes nothing, and the name is not written either.
        if(value != null) {
            Class clazz = value.getClass();
            if (clazz == String.class) {
                if(name != null) {
                    jsonWriter.name(name);
                }
                jsonWriter.value((String) value);
            } else if (clazz == Boolean.class) {
                if(name != null) {
                    jsonWriter.name(name);
                }
                jsonWriter.value((Boolean) value);
            } else if (clazz == Integer.class) {
                if(name != null) {
                    jsonWriter.name(name);
                }
                jsonWriter.value((Integer) value);
            } else if (clazz == Long.class) {
                if(name != null) {
                    jsonWriter.name(name);
                }
                jsonWriter.value((Long) value);
            } else if (clazz == Float.class) {
                if(name != null) {
                    jsonWriter.name(name);
                }
                jsonWriter.value((Float) value);
            } else if (clazz == Double.class) {
                if(name != null) {
                    jsonWriter.name(name);
                }
                jsonWriter.value((Double) value);
            } else if (List.class.isAssignableFrom(clazz)) {
                // writeList and writeMap write the name themselves, and they skip it together with
                // the whole value when the collection is empty.
                writeList((List) value, name, gson, jsonWriter);
            } else if (Map.class.isAssignableFrom(clazz)) {
                writeMap((Map) value, name, gson, jsonWriter);
            } else {
                if(name != null) {
                    jsonWriter.name(name);
                }
                // The adapter is looked up with the caller's Gson. A null result ends the write
                // with a NullPointerException.
                EfficientJsonAdapter adapter =
                        EfficientAdapterFactory.getAdapter(gson, clazz);
                if(adapter != null) {
                    adapter.write(jsonWriter, value);
                } else {
                    throw new NullPointerException("writeMapValue failed can not find " +
                            "EfficiencyJsonAdapter for class(" + clazz + ")");
                }
            }
        }
    }

    /**
     * Entries are written in the map's own iteration order.
     */
    private static  <K,V> void writeMap(Map<K, V> map, String name,
                                        Gson gson, JsonWriter jsonWriter) throws IOException {
        if(map != null && !map.isEmpty()) {
            if(name != null) {
                jsonWriter.name(name);
            }
            jsonWriter.beginObject();
            for (Map.Entry<K, V> entry : map.entrySet()) {
                K key = entry.getKey();
                V value = entry.getValue();
                // Keys are written with String.valueOf, so a null key becomes the text null.
                // A null map value, or an empty list or map value, writes nothing, key included.
                writeValue(value, String.valueOf(key), gson, jsonWriter);
            }
            jsonWriter.endObject();
        }
    }

    /**
     * Reached only from writeValue for List values. Null elements are skipped, as in
     * writeObjectArray.
     */
    private static <T> void writeList(List<T> list, String name,
                                      Gson gson, JsonWriter jsonWriter) throws IOException {
        if(list != null && !list.isEmpty()) {
            if(name != null) {
                jsonWriter.name(name);
            }
            jsonWriter.beginArray();
            for (T obj : list) {
                writeValue(obj, null, gson, jsonWriter);
            }
            jsonWriter.endArray();
        }
    }
}
