// Stand-in for the common library (not served): device id and MD5 helpers.
package com.baidu.android.common.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the Baidu common library's MD5 helper (not served): the MD5 of the bytes in hex,
 * upper or lower case.
 */
public final class MD5Util {

    private MD5Util() {
    }

    public static String toMd5(byte[] bytes, boolean upperCase) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format(upperCase ? "%02X" : "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
