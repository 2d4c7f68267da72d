/*
 * Reads a JSON object into a HashMap, using one adapter to parse each property name and another
 * for its value, then wraps the map in a GenericValue. Each name is promoted to a value first so
 * the key adapter can read it with its normal next call.
 */
package com.baidu.netdisk.library.json.efficiency.reader;

import com.baidu.netdisk.library.json.efficiency.value.GenericValue;
import com.baidu.netdisk.library.json.efficiency.value.Value;
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MapAdapter<K, V> extends BaseAdapter2<GenericValue<Map<K, V>>> {

    private final BaseAdapter2 keyAdapter;
    private final BaseAdapter2 valueAdapter;

    public MapAdapter(BaseAdapter2 keyAdapter, BaseAdapter2 valueAdapter, boolean nullable) {
        super(nullable);
        this.keyAdapter = keyAdapter;
        this.valueAdapter = valueAdapter;
    }

    @Override
    public GenericValue<Map<K, V>> read(Gson gson, JsonReader in) throws IOException {
        return readMap(gson, in);
    }

    public GenericValue<Map<K, V>> readMap(Gson gson, JsonReader in) throws IOException {
        Map<K, V> map = new HashMap<K, V>();
        in.beginObject();
        while (in.hasNext()) {
            // 将属性名当作值读取，以便由keyAdapter解析
            JsonReaderInternalAccess.INSTANCE.promoteNameToValue(in);
            // With an IntAdapter as key adapter, the name "42" is read as the int 42; a name that
            // cannot be parsed gives a null key when the key adapter is nullable, otherwise its
            // exception propagates.
            Value keyResult = keyAdapter.read(gson, in);
            K key = keyResult == null ? null : (K) keyResult.getValue();
            Value valueResult = valueAdapter.read(gson, in);
            V value = valueResult == null ? null : (V) valueResult.getValue();
            // put returns the earlier mapping, so a repeated key is rejected only when its earlier
            // value is non-null; {"a":1,"a":2} throws with the message duplicate key: a.
            V replaced = map.put(key, value);
            if (replaced != null) {
                throw new JsonSyntaxException("duplicate key: " + key);
            }
        }
        in.endObject();
        return new GenericValue<Map<K, V>>(map);
    }
}
