/*
 * Reads a JSON string into a GenericValue of String, returning null in place of an unreadable
 * value when nullable.
 */
package com.baidu.netdisk.library.json.efficiency.reader.basic;

import com.baidu.netdisk.library.json.efficiency.value.GenericValue;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

public class StringAdapter extends BaseAdapter2<GenericValue<String>> {

    public StringAdapter(boolean nullable) {
        super(nullable);
    }

    @Override
    public GenericValue<String> read(Gson gson, JsonReader in) throws IOException {
        return readString(gson, in);
    }

    public GenericValue<String> readString(Gson gson, JsonReader in) throws IOException {
        try {
            // nextString also returns a number's literal text, so 12 reads as "12"; null,
            // booleans, objects and arrays throw, and a nullable adapter then skips the token and
            // returns null.
            String value = in.nextString();
            return new GenericValue<String>(value);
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
