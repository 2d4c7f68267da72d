/*
 * Reads one JSON number into an IntValue with JsonReader.nextInt, which throws unless the value is
 * exactly an int, so 1.5 or 3000000000 fail.
 */
package com.torsavio.united.json.efficiency.read.value;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.torsavio.united.json.efficiency.value.Value;
import com.torsavio.united.json.efficiency.value.scalar.IntValue;

import java.io.IOException;

public class IntReader extends ValueReader {
    public IntValue readInt(Gson gson, JsonReader reader) throws IOException {
        return new IntValue(reader.nextInt());
    }

    @Override
    public Value read(Gson gson, JsonReader reader) throws IOException {
        return readInt(gson, reader);
    }
}
