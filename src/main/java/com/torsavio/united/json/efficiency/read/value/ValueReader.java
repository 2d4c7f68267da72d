package com.torsavio.united.json.efficiency.read.value;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.torsavio.united.json.efficiency.value.Value;

import java.io.IOException;

/**
 * Reads one JSON value from the stream into a {@link Value}.
 */
public abstract class ValueReader<T extends Value> {
    /**
     * Must consume exactly one complete value so the caller's stream position stays consistent.
     */
    public abstract T read(Gson gson, JsonReader reader) throws IOException;
}
