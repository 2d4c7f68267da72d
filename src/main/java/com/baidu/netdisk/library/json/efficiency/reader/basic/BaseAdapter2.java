/*
 * Common base for the readers: each reads one JSON value from the stream and returns it wrapped in
 * a Value subtype.
 */
package com.baidu.netdisk.library.json.efficiency.reader.basic;

import com.baidu.netdisk.library.json.efficiency.value.Value;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

public abstract class BaseAdapter2<T extends Value> {

    /**
     * Subclasses use this to decide whether an unreadable value or null result becomes null rather
     * than an exception.
     */
    protected final boolean nullable;

    public BaseAdapter2(boolean nullable) {
        this.nullable = nullable;
    }

    public abstract T read(Gson gson, JsonReader in) throws IOException;

}
