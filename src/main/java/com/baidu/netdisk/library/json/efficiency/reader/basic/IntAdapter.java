/*
 * Reads a JSON number into an IntValue, or returns null for an unreadable value when the adapter
 * is nullable.
 */
package com.baidu.netdisk.library.json.efficiency.reader.basic;

import com.baidu.netdisk.library.json.efficiency.value.IntValue;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

public class IntAdapter extends BaseAdapter2<IntValue> {
    public IntAdapter(boolean nullable) {
        super(nullable);
    }

    @Override
    public IntValue read(Gson gson, JsonReader in) throws IOException {
        return readInt(gson, in);
    }

    public IntValue readInt(Gson gson, JsonReader in) throws IOException {
        try {
            // nextInt accepts 3.0 as 3 but throws for 1.5 or for a value outside int range such as
            // 3000000000; with nullable set those become null after the token is skipped.
            int value = in.nextInt();
            return new IntValue(value);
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
