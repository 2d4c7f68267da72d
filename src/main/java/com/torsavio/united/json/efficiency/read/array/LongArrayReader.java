/*
 * Reads a JSON array of integers into a primitive long array through a LongReader created on the
 * first call and reused on later calls.
 */
package com.torsavio.united.json.efficiency.read.array;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.torsavio.united.json.efficiency.read.value.LongReader;
import com.torsavio.united.json.efficiency.read.value.ValueReader;
import com.torsavio.united.json.efficiency.value.Value;
import com.torsavio.united.json.efficiency.value.array.LongArrayValue;
import com.torsavio.united.json.efficiency.value.scalar.LongValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LongArrayReader<T> extends ValueReader {
    private LongReader elementReader;

    public LongArrayValue readLongArray(Gson gson, JsonReader reader) throws IOException {
        if (elementReader == null) elementReader = new LongReader();

        List<Long> arrayList = new ArrayList<>();

        reader.beginArray();
        while (reader.hasNext()) {
            // nextLong accepts only values that fit a long exactly, so 1.5 throws, while
            // 3000000000, too large for an int, is kept.
            LongValue value = elementReader.readLong(gson, reader);
            arrayList.add(value.getLongObject());
        }
        reader.endArray();

        // The boxed list is copied into an array of its exact size, and an empty JSON array yields
        // a zero-length array.
        long[] array = new long[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            array[i] = arrayList.get(i);
        }

        return new LongArrayValue(array);
    }

    @Override
    public Value read(Gson gson, JsonReader reader) throws IOException {
        return readLongArray(gson, reader);
    }
}
