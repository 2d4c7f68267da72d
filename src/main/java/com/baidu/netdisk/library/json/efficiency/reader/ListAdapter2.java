/*
 * Reads a JSON array into an ArrayList by handing each element to the element adapter and
 * unwrapping its Value, then wraps the list in a GenericValue. The reader must be at an array
 * start, and the element adapter must consume exactly one value per call so the loop stays in step
 * with the stream.
 */
package com.baidu.netdisk.library.json.efficiency.reader;

import com.baidu.netdisk.library.json.efficiency.value.GenericValue;
import com.baidu.netdisk.library.json.efficiency.value.Value;
import com.baidu.netdisk.library.json.efficiency.reader.basic.BaseAdapter2;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ListAdapter2<T> extends BaseAdapter2<GenericValue<List<T>>> {
    private final BaseAdapter2 elementAdapter;

    public ListAdapter2(BaseAdapter2 elementAdapter, boolean nullable) {
        super(nullable);
        this.elementAdapter = elementAdapter;
    }

    @Override
    public GenericValue<List<T>> read(Gson gson, JsonReader in) throws IOException {
        return readList(gson, in);
    }

    public GenericValue<List<T>> readList(Gson gson, JsonReader in) throws IOException {
        List<T> list = new ArrayList<T>();
        in.beginArray();
        while (in.hasNext()) {
            Value element = elementAdapter.read(gson, in);
            // An element adapter that returns null yields a null entry, so [1,"x",2] read with a
            // nullable IntAdapter gives [1, null, 2]; the cast to T is unchecked.
            list.add(element == null ? null : (T) element.getValue());
        }
        in.endArray();
        return new GenericValue<List<T>>(list);
    }
}
