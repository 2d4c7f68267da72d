/*
 * Reads a JSON object into a new HashMap. One reader produces each key from the property name and
 * another produces each value, so keys need not stay strings.
 */
package com.torsavio.united.json.efficiency.read.collection;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.stream.JsonReader;
import com.torsavio.united.json.efficiency.read.value.ValueReader;
import com.torsavio.united.json.efficiency.value.GenericValue;
import com.torsavio.united.json.efficiency.value.Value;

import java.io.IOException;
import java.util.HashMap;

public class MapReader<K, V> extends ValueReader {
    private final ValueReader keyReader;
    private final ValueReader valueReader;

    public MapReader(ValueReader keyReader, ValueReader valueReader) {
        this.keyReader = keyReader;
        this.valueReader = valueReader;
    }

    public GenericValue<HashMap<K, V>> readMap(Gson gson, JsonReader reader) throws IOException {
        HashMap<K, V> map = new HashMap<>();

        reader.beginObject();
        while (reader.hasNext()) {
            // expose the property name as a value so the key reader can read it
            JsonReaderInternalAccess.INSTANCE.promoteNameToValue(reader); // key

            // The key must be read before the value, since the promoted name is the next token.
            // With an IntReader as keyReader, {"7": true} gives the key 7.
            K key = (K) keyReader.read(gson, reader).getValue();

            V value = (V) valueReader.read(gson, reader).getValue();

            // A repeated key whose earlier value was non-null raises JsonSyntaxException. Keys are
            // compared after conversion, so with an IntReader both "1" and "01" become 1 and
            // collide.
            V old = map.put(key, value);
            if (old != null) {
                throw new JsonSyntaxException("duplicate key: " + key);
            }

        }
        reader.endObject();

        return new GenericValue<>(map);
    }

    @Override
    public Value read(Gson gson, JsonReader reader) throws IOException {
        return readMap(gson, reader);
    }
}
