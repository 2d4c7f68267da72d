/*
 * Reads a JSON number into a DoubleValue, returning null in place of an unreadable value when the
 * adapter is nullable.
 */
package com.baidu.netdisk.library.json.efficiency.reader.basic;

import com.baidu.netdisk.library.json.efficiency.value.DoubleValue;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

public class DoubleAdapter extends BaseAdapter2<DoubleValue> {
    public DoubleAdapter(boolean nullable) {
        super(nullable);
    }

    @Override
    public DoubleValue read(Gson gson, JsonReader in) throws IOException {
        return readDouble(gson, in);
    }


    public DoubleValue readDouble(Gson gson, JsonReader in) throws IOException {
        try {
            // nextDouble also parses a numeric string such as "2.5"; null, booleans, objects or
            // non-numeric strings throw, and skipValue consumes the bad token so an enclosing
            // array or object loop can continue.
            double value = in.nextDouble();
            return new DoubleValue(value);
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
