/*
 * Reads one JSON number into a LongValue with JsonReader.nextLong, which throws unless the value
 * is exactly representable as a long, so 2.5 fails.
 */
package com.torsavio.united.json.efficiency.read.value;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.torsavio.united.json.efficiency.value.Value;
import com.torsavio.united.json.efficiency.value.scalar.LongValue;

import java.io.IOException;

public class LongReader extends ValueReader {
    public LongValue readLong(Gson gson, JsonReader reader) throws IOException {
        return new LongValue(reader.nextLong());
    }

    @Override
    public Value read(Gson gson, JsonReader reader) throws IOException {
        return readLong(gson, reader);
    }
}
