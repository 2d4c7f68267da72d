/*
 * Reads a JSON array of numbers into a primitive double array, using a DoubleReader created on the
 * first call and reused afterwards.
 */
package com.torsavio.united.json.efficiency.read.array;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.torsavio.united.json.efficiency.read.value.DoubleReader;
import com.torsavio.united.json.efficiency.read.value.ValueReader;
import com.torsavio.united.json.efficiency.value.Value;
import com.torsavio.united.json.efficiency.value.array.DoubleArrayValue;
import com.torsavio.united.json.efficiency.value.scalar.DoubleValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DoubleArrayReader<T> extends ValueReader {
    private DoubleReader elementReader;

    public DoubleArrayValue readDoubleArray(Gson gson, JsonReader reader) throws IOException {
        if (elementReader == null) elementReader = new DoubleReader();

        List<Double> arrayList = new ArrayList<>();

        reader.beginArray();
        while (reader.hasNext()) {
            // Each element goes through JsonReader.nextDouble, so a non-numeric element such as
            // true stops the whole read with an exception.
            DoubleValue value = elementReader.readDouble(gson, reader);
            arrayList.add(value.getDoubleObject());
        }
        reader.endArray();

        // Copies the buffered boxed values into an array of exactly their count. [1, 2.5] yields
        // {1.0, 2.5}, and [] yields a zero-length array.
        double[] array = new double[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            array[i] = arrayList.get(i);
        }

        return new DoubleArrayValue(array);
    }

    @Override
    public Value read(Gson gson, JsonReader reader) throws IOException {
        return readDoubleArray(gson, reader);
    }
}
