/*
 * Static helpers that convert Java int, short and float values to and from 2- or 4-byte arrays in
 * big- or little-endian order, plus string-to-bytes helpers. The short-named LE/BE methods
 * delegate to the long-named LittleEndian/BigEndian workers, so both families produce the same
 * bytes. The normalize methods feed a little-endian encoder into a big-endian decoder, which swaps
 * the byte order. Decoders read only the first 2 or 4 bytes and throw
 * ArrayIndexOutOfBoundsException on shorter arrays.
 */
package com.baidu.netdisk.utils;

public class ByteUtils {

    public static final int bytesToIntLE(byte bytes[]) {
        return bytesToIntLittleEndian(bytes);
    }

    public static final int bytesToIntBE(byte bytes[]) {
        return bytesToIntBigEndian(bytes);
    }

    /**
     * Copies four bytes starting at beginIndex and decodes them low byte first; System.arraycopy
     * throws IndexOutOfBoundsException if fewer than four bytes remain after beginIndex.
     */
    public static final int bytesToIntLEAt(byte bytes[], int beginIndex) {
        byte[] remainingByte = new byte[4];
        System.arraycopy(bytes, beginIndex, remainingByte, 0, 4);
        return bytesToIntLittleEndian(remainingByte);
    }

    public static final short bytesToShortBE(byte bytes[]) {
        // The high byte keeps its sign after promotion to int, and the low byte is masked to
        // 0..255; shortValue keeps the low 16 bits, so {0xFF, 0x01} yields (short) 0xFF01 = -255.
        return Integer.valueOf(bytes[0] << 8 | bytes[1] & 0xFF).shortValue();
    }

    public static final short bytesToShortBEAt(byte bytes[], int beginIndex) {
        byte[] remainingByte = new byte[2];
        System.arraycopy(bytes, beginIndex, remainingByte, 0, 2);
        return Integer.valueOf(remainingByte[0] << 8 | remainingByte[1] & 0xFF).shortValue();
    }

    public static byte[] intToBytesLE(int value) {
        return intToBytesLittleEndian(value);
    }

    public static byte[] intToBytesBE(int value) {
        return intToBytesBigEndian(value);
    }

    /**
     * Writes the high byte first: i = 0 shifts by 8 and i = 1 by 0, so 0x1234 becomes {0x12,
     * 0x34}; the mask drops the sign bits that s gains when widened to int.
     */
    public static byte[] shortToBytesBE(short s) {
        byte[] targets = new byte[2];
        for (int i = 0; i < 2; i++) {
            int offset = (targets.length - 1 - i) * 8;
            targets[i] = (byte) ((s >>> offset) & 0xff);
        }
        return targets;
    }

    /**
     * Raw bits keep any NaN payload as is rather than collapsing it to one canonical NaN.
     */
    public static byte[] floatToBytesLE(float value) {
        return intToBytesLittleEndian(Float.floatToRawIntBits(value));
    }

    public static byte[] floatToBytesBE(float value) {
        return intToBytesBigEndian(Float.floatToRawIntBits(value));
    }

    /**
     * Measures the byte length in the platform default charset, not the char count, and appends
     * spaces until it reaches length; a string already at or past length comes back unchanged,
     * never truncated.
     */
    public static byte[] padStringToLength(String str, int length) {
        while (str.getBytes().length < length) {
            str += " ";
        }
        return str.getBytes();
    }

    public static byte[] stringToBytes(String str) {
        return str.getBytes();
    }

    /**
     * Accumulates unsigned bytes most significant first, multiplying by 256 between them; adding
     * 256 to a negative byte maps it into 0..255. Int overflow wraps, so {0x80, 0, 0, 0} still
     * yields the bit pattern 0x80000000, which is Integer.MIN_VALUE.
     */
    public static int bytesToIntBigEndian(byte bytes[]) {
        int sum = 0;
        for (int i = 0; i < 3; i++) {
            if (bytes[i] >= 0) {
                sum = sum + bytes[i];
            } else {
                sum = sum + 256 + bytes[i];
            }
            sum = sum * 256;
        }
        if (bytes[3] >= 0) {
            sum = sum + bytes[3];
        } else {
            sum = sum + 256 + bytes[3];
        }
        return sum;
    }

    /**
     * Same accumulation as bytesToIntBigEndian, but it walks from bytes[3] down to bytes[0], so
     * {0x78, 0x56, 0x34, 0x12} decodes to 0x12345678.
     */
    public static int bytesToIntLittleEndian(byte bytes[]) {
        int i = 0;
        int sum = 0;
        for (; i < 3; i++) {
            if (bytes[3 - i] >= 0) {
                sum = sum + bytes[3 - i];
            } else {
                sum = sum + 256 + bytes[3 - i];
            }
            sum = sum * 256;
        }
        if (bytes[0] >= 0) {
            sum = sum + bytes[0];
        } else {
            sum = sum + 256 + bytes[0];
        }
        return sum;
    }

    public static short bytesToShortBigEndian(byte bytes[]) {
        int sum = 0;
        if (bytes[0] >= 0) {
            sum = sum + bytes[0];
        } else {
            sum = sum + 256 + bytes[0];
        }
        sum = sum * 256;
        if (bytes[1] >= 0) {
            sum = sum + bytes[1];
        } else {
            sum = sum + 256 + bytes[1];
        }
        return (short) sum;
    }

    /**
     * Reads bytes[1] as the high byte and bytes[0] as the low byte; the final cast keeps the low
     * 16 bits.
     */
    public static short bytesToShortLittleEndian(byte bytes[]) {
        int sum = 0;
        if (bytes[1] >= 0) {
            sum = sum + bytes[1];
        } else {
            sum = sum + bytes[1] + 256;
        }
        sum = sum * 256;
        if (bytes[0] >= 0) {
            sum = sum + bytes[0];
        } else {
            sum = sum + 256 + bytes[0];
        }
        return (short) sum;
    }

    public static float bytesToFloatBigEndian(byte bytes[]) {
        Float f = Float.valueOf(0.0F);
        // Each byte is masked to 0..255 before OR-ing, so sign extension cannot spread ones over
        // the higher bytes; the int bits are then reinterpreted as an IEEE 754 float.
        int i = ((((bytes[0] & 0xFF) << 8 | bytes[1] & 0xFF) << 8 | bytes[2] & 0xFF) << 8 | bytes[3] & 0xFF);
        f = Float.valueOf(Float.intBitsToFloat(i));
        return f.floatValue();
    }

    public static float bytesToFloatLittleEndian(byte bytes[]) {
        int i = ((((bytes[3] & 0xFF) << 8 | bytes[2] & 0xFF) << 8 | bytes[1] & 0xFF) << 8 | bytes[0] & 0xFF);
        return Float.intBitsToFloat(i);
    }

    public static void printBytes(byte bytes[]) {
        int length = bytes.length;
        for (int i = 0; i < length; i++) {
            System.out.print(bytes[i] + " ");
        }
        System.out.println("");
    }

    public static void buildBytesString(byte bytes[]) {
        int length = bytes.length;
        String bytesString = "";
        for (int i = 0; i < length; i++) {
            bytesString = bytesString + bytes + " ";
        }
    }

    /**
     * Swaps byte order: 0x01020304 is written little-endian as {04, 03, 02, 01} and read back
     * big-endian as 0x04030201.
     */
    public static int normalizeInt(int i) {
        return bytesToIntBigEndian(intToBytesLittleEndian(i));
    }

    /**
     * Swaps the two bytes, so 0x1234 becomes 0x3412.
     */
    public static short normalizeShort(short s) {
        return bytesToShortBigEndian(shortToBytesLE(s));
    }

    public static float normalizeFloat(float f) {
        return bytesToFloatBigEndian(floatToBytesLE(f));
    }

    public static byte[] shortToBytesLE(short s) {
        byte[] b = new byte[2];
        b[0] = (byte) (s & 0xff);
        b[1] = (byte) ((s >> 8) & 0xff);
        return b;
    }

    public static byte[] shortToBytesBigEndian(short s) {
        byte[] b = new byte[2];
        b[1] = (byte) (s & 0xff);
        b[0] = (byte) ((s >> 8) & 0xff);
        return b;
    }

    public static byte[] intToBytesLittleEndian(int value) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (value & 0xff);
        bytes[1] = (byte) ((value >> 8) & 0xff);
        bytes[2] = (byte) ((value >> 16) & 0xff);
        bytes[3] = (byte) ((value >> 24) & 0xff);
        return bytes;
    }

    public static byte[] intToBytesBigEndian(int value) {
        byte[] bytes = new byte[4];
        bytes[3] = (byte) (value & 0xff);
        bytes[2] = (byte) ((value >> 8) & 0xff);
        bytes[1] = (byte) ((value >> 16) & 0xff);
        bytes[0] = (byte) ((value >> 24) & 0xff);
        return bytes;
    }

}
