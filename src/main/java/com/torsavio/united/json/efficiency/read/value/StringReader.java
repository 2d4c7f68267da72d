/*
 * Reads one JSON string into a GenericValue with JsonReader.nextString, which also returns a
 * number token as its text, so 42 gives "42", but throws on booleans.
 */
package com.torsavio.united.json.efficiency.read.value;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.torsavio.united.json.efficiency.value.GenericValue;
import com.torsavio.united.json.efficiency.value.Value;

import java.io.IOException;

public class StringReader extends ValueReader {
    public GenericValue<String> readString(Gson gson, JsonReader reader) throws IOException {
        return new GenericValue<>(reader.nextString());
    }

    @Override
    public Value read(Gson gson, JsonReader reader) throws IOException {
        return readString(gson, reader);
    }
}
