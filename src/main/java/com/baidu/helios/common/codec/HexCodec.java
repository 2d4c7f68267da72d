/*
 * Converts between bytes and hexadecimal text by table lookup. Encoding splits each byte into two
 * nibble characters, and decoding reverses that through a 128-entry table.
 */
package com.baidu.helios.common.codec;

/**
 * Hex格式转换工具类
 */
public class HexCodec {
    /**
     * 大写模式的16进制表
     */
    private static final char[] HEX_DIGITS_UPPER = "0123456789ABCDEF".toCharArray();

    /**
     * 小写模式的16进制表
     */
    private static final char[] HEX_DIGITS_LOWER = "0123456789abcdef".toCharArray();

    /**
     * 反向查找表
     */
    private static final byte[] REVERSE_HEX_TABLE = new byte[128];

    static {
        // Only '0'-'9', 'a'-'f' and 'A'-'F' get values, and every other slot stays 0, so a non-hex
        // character decodes as digit 0.
        for (int i = 0; i < 10; i++) {
            REVERSE_HEX_TABLE['0' + i] = (byte) i;
        }
        for (int i = 0; i < 6; i++) {
            REVERSE_HEX_TABLE['a' + i] = (byte) (10 + i);
            REVERSE_HEX_TABLE['A' + i] = (byte) (10 + i);
        }
    }

    public static char[] encodeHex(byte[] data, boolean upperCase) {
        final char[] digitArray = upperCase ? HEX_DIGITS_UPPER : HEX_DIGITS_LOWER;
        final char[] result = new char[data.length * 2];
        int pos = 0;

        int length = data.length;
        for (int i = 0; i < length; i++) {
            byte b = data[i];
            // Masking before the shift removes sign extension: byte 0xA5 (-91) gives (0xA5 & 0xF0)
            // >>> 4 = 10, so 'a', then 5, so '5'.
            result[pos++] = digitArray[(b & 0xF0) >>> 4];
            result[pos++] = digitArray[b & 0x0F];
        }

        return result;
    }

    public static String encodeHexString(byte[] data, boolean upperCase) {
        return new String(encodeHex(data, upperCase));
    }

    public static byte[] decodeHex(char[] data) {
        // Two characters make one byte, and an odd trailing character is dropped. For example,
        // "a5" gives (10 << 4) + 5 = 165, stored as byte -91.
        final byte[] result = new byte[data.length / 2];
        int pos = 0;

        int length = result.length;
        for (int i = 0; i < length; i++) {
            // & 0x7F keeps any char value inside the 128-entry table.
            result[i] = (byte) ((REVERSE_HEX_TABLE[data[pos++] & 0x7F] << 4)
                + REVERSE_HEX_TABLE[data[pos++] & 0x7F]);
        }

        return result;
    }
}
