/*
 * Reads a JSON array of numbers into a primitive float array, using a FloatReader created on the
 * first call and reused afterwards.
 */
package com.torsavio.united.json.efficiency.read.array;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.torsavio.united.json.efficiency.read.value.FloatReader;
import com.torsavio.united.json.efficiency.read.value.ValueReader;
import com.torsavio.united.json.efficiency.value.Value;
import com.torsavio.united.json.efficiency.value.array.FloatArrayValue;
import com.torsavio.united.json.efficiency.value.scalar.FloatValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FloatArrayReader<T> extends ValueReader {
    private FloatReader elementReader;

    public FloatArrayValue readFloatArray(Gson gson, JsonReader reader) throws IOException {
        if (elementReader == null) elementReader = new FloatReader();

        List<Float> arrayList = new ArrayList<>();

        reader.beginArray();
        while (reader.hasNext()) {
            // Each element is read as a double and then narrowed to float, so precision is lost as
            // in FloatReader, and an element like 1e40 becomes Infinity.
            FloatValue value = elementReader.readFloat(gson, reader);
            arrayList.add(value.getFloatObject());
        }
        reader.endArray();

        // The list exists only because the length is unknown until endArray. Its entries are then
        // unboxed in order, so [] gives a zero-length array.
        float[] array = new float[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            array[i] = arrayList.get(i);
        }

        return new FloatArrayValue(array);
    }

    @Override
    public Value read(Gson gson, JsonReader reader) throws IOException {
        return readFloatArray(gson, reader);
    }
}
