package com.baidu.netdisk.utils.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Standard Base64 on one line (no wrapping), as tokens and request fields carry it.
 */
public final class Base64Util {

    private Base64Util() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String encode(String text) {
        return encode(text.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
