/*
 * Reads a JSON array of integers into a primitive int array through an IntReader that is created
 * on the first call and then kept for later calls.
 */
package com.torsavio.united.json.efficiency.read.array;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.torsavio.united.json.efficiency.read.value.IntReader;
import com.torsavio.united.json.efficiency.read.value.ValueReader;
import com.torsavio.united.json.efficiency.value.Value;
import com.torsavio.united.json.efficiency.value.array.IntArrayValue;
import com.torsavio.united.json.efficiency.value.scalar.IntValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class IntArrayReader<T> extends ValueReader {
    private IntReader elementReader;

    public IntArrayValue readIntArray(Gson gson, JsonReader reader) throws IOException {
        if (elementReader == null) elementReader = new IntReader();

        List<Integer> arrayList = new ArrayList<>();

        reader.beginArray();
        while (reader.hasNext()) {
            // An element that is not an exact int, such as 1.5 or 3000000000, makes nextInt throw
            // and ends the whole array read.
            IntValue value = elementReader.readInt(gson, reader);
            arrayList.add(value.getIntegerObject());
        }
        reader.endArray();

        // Sizes the result from the buffered count, so [4, 5, 6] fills an int[3] with {4, 5, 6},
        // and an empty JSON array gives int[0].
        int[] array = new int[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            array[i] = arrayList.get(i);
        }

        return new IntArrayValue(array);
    }

    @Override
    public Value read(Gson gson, JsonReader reader) throws IOException {
        return readIntArray(gson, reader);
    }
}
