/*
 * Reads one JSON boolean into a BooleanValue through JsonReader.nextBoolean, which throws when the
 * next token is anything else, including null or the string "true".
 */
package com.torsavio.united.json.efficiency.read.value;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.torsavio.united.json.efficiency.value.Value;
import com.torsavio.united.json.efficiency.value.scalar.BooleanValue;

import java.io.IOException;

public class BooleanReader extends ValueReader {
    public BooleanValue readBoolean(Gson gson, JsonReader reader) throws IOException {
        return new BooleanValue(reader.nextBoolean());
    }

    @Override
    public Value read(Gson gson, JsonReader reader) throws IOException {
        return readBoolean(gson, reader);
    }
}
