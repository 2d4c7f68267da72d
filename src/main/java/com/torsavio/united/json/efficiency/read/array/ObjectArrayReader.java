/*
 * Reads a JSON array into a typed object array, delegating each element to a supplied ValueReader.
 * The result is created through reflection so that its runtime component type is the given class.
 */
package com.torsavio.united.json.efficiency.read.array;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.torsavio.united.json.efficiency.read.value.ValueReader;
import com.torsavio.united.json.efficiency.value.Value;
import com.torsavio.united.json.efficiency.value.array.ObjectArrayValue;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class ObjectArrayReader<T> extends ValueReader {
    private final ValueReader elementReader;
    private final Class<T> clazz;

    public ObjectArrayReader(ValueReader elementReader, Class<T> clazz) {
        this.elementReader = elementReader;
        this.clazz = clazz;
    }

    public ObjectArrayValue<T> readObjectArray(Gson gson, JsonReader reader) throws IOException {
        List<T> arrayList = new ArrayList<>();

        reader.beginArray();
        while (reader.hasNext()) {
            Value object = elementReader.read(gson, reader);
            // The cast to T is unchecked, so an element of the wrong type is only rejected when it
            // is stored into the reflected array below, which throws ArrayStoreException.
            arrayList.add((T) object.getValue());
        }
        reader.endArray();

        // An empty JSON array yields a zero-length array, like the primitive array readers.
        if (arrayList.isEmpty()) {
            return new ObjectArrayValue<>((T[]) Array.newInstance(clazz, 0));
        }

        // Array.newInstance gives a real clazz[] rather than Object[], so the cast to T[] holds at
        // runtime. With clazz String and two elements it returns a String[2].
        Object tempArray = Array.newInstance(clazz, arrayList.size());

        T[] array = (T[]) tempArray;
        for (int i = 0; i < arrayList.size(); i++) {
            array[i] = arrayList.get(i);
        }

        return new ObjectArrayValue<>(array);
    }

    @Override
    public Value read(Gson gson, JsonReader reader) throws IOException {
        return readObjectArray(gson, reader);
    }
}
