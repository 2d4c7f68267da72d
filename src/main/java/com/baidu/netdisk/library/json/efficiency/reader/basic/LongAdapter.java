/*
 * Reads a JSON number into a LongValue, yielding null in place of an unreadable value when the
 * adapter is nullable.
 */
package com.baidu.netdisk.library.json.efficiency.reader.basic;

import com.baidu.netdisk.library.json.efficiency.value.LongValue;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

public class LongAdapter extends BaseAdapter2<LongValue> {

    public LongAdapter(boolean nullable) {
        super(nullable);
    }

    @Override
    public LongValue read(Gson gson, JsonReader in) throws IOException {
        return readLong(gson, in);
    }


    public LongValue readLong(Gson gson, JsonReader in) throws IOException {
        try {
            // nextLong throws for a fractional value such as 2.5 or one beyond long range, while a
            // numeric string like "7" is parsed; with nullable set the failing token is skipped so
            // the stream stays aligned.
            long value = in.nextLong();
            return new LongValue(value);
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
