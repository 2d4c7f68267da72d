/*
 * Reads a JSON array of booleans into a primitive boolean array. Each element is read with a
 * BooleanReader that is created on first use and then reused.
 */
package com.torsavio.united.json.efficiency.read.array;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.torsavio.united.json.efficiency.read.value.BooleanReader;
import com.torsavio.united.json.efficiency.read.value.ValueReader;
import com.torsavio.united.json.efficiency.value.Value;
import com.torsavio.united.json.efficiency.value.array.BooleanArrayValue;
import com.torsavio.united.json.efficiency.value.scalar.BooleanValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BooleanArrayReader<T> extends ValueReader {
    private BooleanReader elementReader;

    public BooleanArrayValue readBooleanArray(Gson gson, JsonReader reader) throws IOException {
        if (elementReader == null) elementReader = new BooleanReader();

        // Elements are buffered as boxed values because the array length is only known once
        // endArray is reached.
        List<Boolean> arrayList = new ArrayList<>();

        reader.beginArray();
        while (reader.hasNext()) {
            BooleanValue booleanValue = elementReader.readBoolean(gson, reader);
            arrayList.add(booleanValue.getBooleanObject());
        }
        reader.endArray();

        // Unboxes into an array of exact size: for [true, false] the list holds 2 entries and the
        // result is {true, false}, while [] gives a zero-length array.
        boolean[] array = new boolean[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            array[i] = arrayList.get(i);
        }

        return new BooleanArrayValue(array);
    }

    @Override
    public Value read(Gson gson, JsonReader reader) throws IOException {
        return readBooleanArray(gson, reader);
    }
}
