/*
 * Reads one JSON number into a DoubleValue using JsonReader.nextDouble, which also parses a quoted
 * number such as "2.5"; any other token makes it throw.
 */
package com.torsavio.united.json.efficiency.read.value;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.torsavio.united.json.efficiency.value.Value;
import com.torsavio.united.json.efficiency.value.scalar.DoubleValue;

import java.io.IOException;

public class DoubleReader extends ValueReader {
    public DoubleValue readDouble(Gson gson, JsonReader reader) throws IOException {
        return new DoubleValue(reader.nextDouble());
    }

    @Override
    public Value read(Gson gson, JsonReader reader) throws IOException {
        return readDouble(gson, reader);
    }
}
