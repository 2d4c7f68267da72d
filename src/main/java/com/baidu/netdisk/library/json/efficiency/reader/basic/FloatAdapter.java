/*
 * Reads a JSON number as a double and stores it narrowed to float in a FloatValue, returning null
 * for an unreadable value when nullable.
 */
package com.baidu.netdisk.library.json.efficiency.reader.basic;

import com.baidu.netdisk.library.json.efficiency.value.FloatValue;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

public class FloatAdapter extends BaseAdapter2<FloatValue> {

    public FloatAdapter(boolean nullable) {
        super(nullable);
    }

    @Override
    public FloatValue read(Gson gson, JsonReader in) throws IOException {
        return readFloat(gson, in);
    }


    public FloatValue readFloat(Gson gson, JsonReader in) throws IOException {
        try {
            // Narrowing happens in FloatValue's constructor, so 0.1 becomes the nearest float and
            // a magnitude beyond float range such as 1e39 becomes Infinity rather than an error.
            double value = in.nextDouble();
            return new FloatValue(value);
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
