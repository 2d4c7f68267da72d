/*
 * Turns raw bytes into text. The two-argument form decodes with the given charset, trims the
 * result and strips carriage returns. It falls back to the one-argument form when the charset is
 * empty or unsupported. That form decodes the bytes as both GBK and UTF-8, re-encodes each result
 * to GBK and counts suspect bytes, then keeps the text with fewer, giving ties to UTF-8.
 */
package com.baidu.searchbox.services.scancode;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public class StringUtils {
    public static String getEncodedString(byte[] data, String charset) {
        String result = null;

        if (!TextUtils.isEmpty(charset)) {
            try {
                // data must be non-null on this path; a null array throws NullPointerException,
                // which the catch for UnsupportedEncodingException does not handle.
                result = new String(data, charset);
                result = result.trim();
                result = result.replace("\r", "");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        if (result == null) {
            return getEncodedString(data);
        }

        return result;
    }
    public static String getEncodedString(byte[] data) {
        String value = null;
        if (data == null) {
            return null;
        }

        try {
            String gbkValue = new String(data, "GBK");
            String utf8Value = new String(data, "UTF-8");
            byte[] bGbkValue = gbkValue.getBytes("GBK");
            int gbkErronum = 0;
            // A byte above 0xA0 is taken as a GBK lead byte and its partner is skipped; a lead
            // above 0xD7 counts as an error, as does any single byte below 0x20 or '?' (0x3F),
            // which getBytes writes for unmappable characters. E.g. D6 D0 adds 0, E4 B8 adds 1.
            for (int i = 0; i < bGbkValue.length; i += 1) {
                int byteCode = bGbkValue[i] & 0xff;
                if (byteCode > 0xa0) {
                    if (byteCode > 0xd7 ) {
                        gbkErronum += 1;
                    }
                    i += 1;
                } else if (byteCode < 0x20 || (byteCode == 0x3f)) {
                    gbkErronum += 1;
                }
            }
            byte[] bUtf8Value = utf8Value.getBytes("GBK");
            int utf8Erronum = 0;
            for (int i = 0; i < bUtf8Value.length; i += 1) {
                int byteCode = bUtf8Value[i] & 0xff;
                if (byteCode > 0xa0) {
                    if (byteCode > 0xd7 ) {
                        utf8Erronum += 1;
                    }
                    i += 1;
                } else if (byteCode < 0x20 || (byteCode == 0x3f)) {
                    utf8Erronum += 1;
                }
            }
            // Ties pick UTF-8; for pure ASCII input both scores are equal, so UTF-8 is chosen.
            if (gbkErronum >= utf8Erronum) {
                value = utf8Value;
            } else {
                value = gbkValue;
            }
            value = value.trim();
            value = value.replace("\r", "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (value == null) {
            // Reached only when decoding threw; the bytes are then decoded with the platform
            // default charset.
            value = new String(data);
        }
        return value;
    }
}
