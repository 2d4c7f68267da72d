/*
 * Reads a JSON boolean into a BooleanValue; when nullable, any value that is not a boolean is
 * skipped and null is returned instead.
 */
package com.baidu.netdisk.library.json.efficiency.reader.basic;

import com.baidu.netdisk.library.json.efficiency.value.BooleanValue;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

public class BooleanAdapter extends BaseAdapter2<BooleanValue> {

    public BooleanAdapter(boolean nullable) {
        super(nullable);
    }

    @Override
    public BooleanValue read(Gson gson, JsonReader in) throws IOException {
        return readBoolean(gson, in);
    }

    public BooleanValue readBoolean(Gson gson, JsonReader in) throws IOException {
        try {
            // JSON null, a number or a string makes nextBoolean throw; with nullable set,
            // skipValue then consumes that token so the reader is positioned at the next value.
            boolean value = in.nextBoolean();
            return new BooleanValue(value);
        } catch (Exception e) {
            if(nullable) {
                in.skipValue();
                return null;
            }
            else {
                throw e;
            }
        }
    }
}
