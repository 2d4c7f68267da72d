/*
 * Reads a JSON array into a new ArrayList, passing each element to the supplied element reader and
 * keeping the unwrapped value. An empty array yields an empty list.
 */
package com.torsavio.united.json.efficiency.read.collection;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.torsavio.united.json.efficiency.read.value.ValueReader;
import com.torsavio.united.json.efficiency.value.GenericValue;
import com.torsavio.united.json.efficiency.value.Value;

import java.io.IOException;
import java.util.ArrayList;

public class ListReader<T> extends ValueReader {
    private final ValueReader elementReader;

    public ListReader(ValueReader elementReader) {
        this.elementReader = elementReader;
    }

    public GenericValue<ArrayList<T>> readList(Gson gson, JsonReader reader) throws IOException {
        ArrayList<T> list = new ArrayList<>();

        reader.beginArray();
        while (reader.hasNext()) {
            Value object = elementReader.read(gson, reader);
            // The cast is unchecked, so the list holds whatever object the element reader
            // produced, in the order the elements appear in the JSON.
            list.add((T) object.getValue());
        }
        reader.endArray();

        return new GenericValue<>(list);
    }

    @Override
    public Value read(Gson gson, JsonReader reader) throws IOException {
        return readList(gson, reader);
    }
}
