/*
 * Reads one JSON number as a double and narrows it to float, so 0.1 keeps only float precision and
 * a value beyond the float range, such as 1e40, becomes Infinity.
 */
package com.torsavio.united.json.efficiency.read.value;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.torsavio.united.json.efficiency.value.Value;
import com.torsavio.united.json.efficiency.value.scalar.FloatValue;

import java.io.IOException;

public class FloatReader extends ValueReader {
    public FloatValue readFloat(Gson gson, JsonReader reader) throws IOException {
        return new FloatValue((float) reader.nextDouble());
    }

    @Override
    public Value read(Gson gson, JsonReader reader) throws IOException {
        return readFloat(gson, reader);
    }
}
