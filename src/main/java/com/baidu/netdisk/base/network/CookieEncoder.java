package com.baidu.netdisk.base.network;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a cookie for the servers that take it as a session id, in steps: prepare (the text's
 * bytes), mix (each byte xor-ed with the account's bduss, repeated), encode (URL-safe Base64) and
 * finish (the text). A server that knows the account's bduss reverses it.
 */
public class CookieEncoder {

    private final byte[] key;

    public CookieEncoder(String bduss) {
        key = bduss == null ? new byte[0] : bduss.getBytes(StandardCharsets.UTF_8);
    }

    public byte[] prepare(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Unchanged without a bduss.
     */
    public byte[] mix(byte[] data) {
        if (key.length == 0) {
            return data;
        }
        byte[] mixed = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            mixed[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return mixed;
    }

    public byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public String finish(byte[] data) {
        return new String(data, StandardCharsets.US_ASCII);
    }
}
