/*
 * Converts byte arrays to hex text with two digits per byte, optionally upper case and with a
 * separator after every byte. The shorter methods fix the separator to empty, then also fix upper
 * case.
 */
package com.baidu.netdisk.kernel.log;

public class HexUtils {

    public static String toHexString(byte[] value, String separator, boolean uppercase) {
        // A null array gives an empty string, the same as an empty array.
        if (value == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (byte b : value) {
            // Masking with 0xFF maps a negative byte into 0–255, so -1 becomes "ff", not
            // "ffffffff"; values under 16 get a leading zero below, e.g. 10 becomes "0a".
            String tmp = Integer.toHexString(b & 0xFF);
            if (uppercase) {
                tmp = tmp.toUpperCase();
            }
            if (tmp.length() == 1) {
                builder.append("0");
            }
            builder.append(tmp);
            // The separator also follows the last byte, so {1, 2} with ":" gives "01:02:".
            builder.append(separator);
        }
        return builder.toString();
    }

    public static String toHexStringNoSeparator(byte[] value, boolean uppercase) {
        return toHexString(value, "", uppercase);
    }

    public static String toUpperHexString(byte[] value) {
        return toHexStringNoSeparator(value, true);
    }

}
