/*
 * Turns an MP4 byte array into two scrambled blocks: one holds a small index of box positions, the
 * ftyp content and the moov content, and the other holds the mdat content. rebuildHeaders scans
 * the top-level boxes with the big-endian readers and copies the payloads into buffers that start
 * with the current time. It then fills trailing 16-byte slots with MD5 digests that chain across
 * both blocks. It also XORs regions with bytes from the timestamp and the input.
 */
package com.baidu.sofire.face.media;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Mp4Utils {
    static {
        "ftyp".getBytes();
        "mdat".getBytes();
        "moov".getBytes();
        "free".getBytes();
    }

    /**
     * Returns null when the input is too short, the first box's size is below 8 or beyond the
     * data, or a moov or mdat box runs past the end; otherwise index 0 is the index-plus-moov
     * block and index 1 the mdat block.
     */
    public static byte[][] rebuildHeaders (byte[] data) throws Exception {
        if (data == null || data.length < 4) {
            return null;
        }

        int dataLen = data.length;
        //two headers, one is new header, another is replaced header;
        byte[][] arrays = new byte[2][];

        int ftypSize = readBigEndianInt(data, 0);
        // data[10] is read below as a key byte, so shorter input cannot be split.
        if (ftypSize < 8 || ftypSize > dataLen || dataLen <= 10) {
            return null;
        }
        //         0 ------------------------------- 8 -- ftypContent -- ftypSize;

        //header-size = ftyp's content + int4 * 6;
        int newHeaderSize = (ftypSize - 8) + 16 + 4 + 4;

        int mdatSize = 0, moovSize = 0;
        // Keep lengths are box payload sizes, the box size minus its 8-byte header and minus 8
        // more when a 64-bit size is present; they stay 0 when the box is absent.
        int mdatStart = 0, mdatVideoKeep = 0, moovStart = 0, moovVideoKeep = 0;

        int predStart = 0 + ftypSize; //record every box-header's start pos;
        // Walks sibling boxes after ftyp; if several moov or mdat boxes occur, the last one seen
        // is recorded.
        while (predStart < dataLen) {
            int boxSize = readBigEndianInt(data, predStart);
            int largeSizeLen = 0;
            if (boxSize == 1) {
                // 64-bit box size follows the box type
                boxSize = (int) readBigEndianLong(data, predStart + 8);
                largeSizeLen = 8;
            }
            // Size 0 means the box extends to the end of the data.
            if (boxSize == 0) {
                boxSize = dataLen - predStart;
            }

            String boxFlag = readFlagString(data, predStart + 4);
            switch (boxFlag) {
                case "moov":
                    moovStart = predStart;
                    moovVideoKeep = boxSize - 8 - largeSizeLen;
                    moovSize = boxSize;
                    break;
                case "mdat":
                    mdatStart = predStart;
                    mdatVideoKeep = boxSize - 8 - largeSizeLen;
                    mdatSize = boxSize;
                    break;
            }
            // A negative box size would move the offset back.
            predStart += boxSize;
        }

        if (moovStart + moovSize > dataLen) {
            return  null;
        }

        if (mdatStart + mdatSize > dataLen) {
            return null;
        }

        long logTime = System.currentTimeMillis();
        // Layout: 8-byte little-endian timestamp, the six ints, ftyp payload, moov payload, then
        // two zeroed 16-byte digest slots; a 48-byte index with a 1000-byte moov payload gives 8 +
        // 48 + 1000 + 32 = 1088 bytes.
        byte[] newHeader = ByteBuffer.allocate(8 + newHeaderSize + moovVideoKeep + 16 + 16)
                .order(ByteOrder.LITTLE_ENDIAN).putLong(logTime)
                .order(ByteOrder.BIG_ENDIAN)
                .putInt(newHeaderSize).putInt(dataLen).putInt(moovStart).putInt(moovSize) //4*4
                .putInt(mdatStart).putInt(mdatSize)
                .put(data, 8, ftypSize - 8) //ftyp content, without its size and type
                .put(data, moovStart + (moovSize - moovVideoKeep), moovVideoKeep) //moov content
                .putLong(0).putLong(0).array();

        //the follow one is for replaced header;
        byte[] replacedHeader = ByteBuffer.allocate(8 + mdatVideoKeep + 16 + 16)
                .order(ByteOrder.LITTLE_ENDIAN).putLong(logTime)
                .put(data, mdatStart + (mdatSize - mdatVideoKeep), mdatVideoKeep) //mdat content
                .putLong(0).putLong(0).array();

        //new-32 for modified replaced header;
        int repHeaderStart = 8 + mdatVideoKeep, repEnd = repHeaderStart + 16;
        // The MD5 of the index and moov payload, taken before they are XORed, goes into the mdat
        // block's first slot; then that payload is XORed with the lowest timestamp byte and the
        // slot with input byte 8.
        md5Digest(newHeader, 8, newHeaderSize + moovVideoKeep,
                replacedHeader, repHeaderStart, 16);
        xorBytes(newHeader, 8, newHeaderSize + moovVideoKeep, newHeader[0]);
        xorBytes(replacedHeader, repHeaderStart, 16, data[8]);

        //new-32 for md5 modified new header
        int preVideoEnd = 8 + newHeaderSize + moovVideoKeep;
        // Same pattern in the other direction: the mdat payload digest goes into the index block's
        // first slot, the payload is XORed with the second timestamp byte, and the slot with input
        // byte 10.
        md5Digest(replacedHeader, 8, mdatVideoKeep,
                newHeader, preVideoEnd, 16);
        xorBytes(replacedHeader, 8, mdatVideoKeep, newHeader[1]);
        xorBytes(newHeader, preVideoEnd, 16, data[10]);

        //new md5 for total modified-newVideoContent
        int newVideoEnd = preVideoEnd + 16;
        // The final digests cover everything before each block's second slot, including bytes
        // already scrambled and the first slots, so each depends on both blocks and these steps
        // must run in this order.
        md5Digest(newHeader, 0, newVideoEnd,
                replacedHeader, repEnd, 16);
        xorBytes(replacedHeader, repEnd, 16, data[4]);
        md5Digest(replacedHeader, 0, repEnd,
                newHeader, newVideoEnd, 16);
        xorBytes(newHeader, newVideoEnd, 16, data[6]);

        arrays[0] = newHeader;
        arrays[1] = replacedHeader;
        return arrays;
    }

    /**
     * Reads four bytes at off as a big-endian signed int, or returns -1 when fewer than four
     * remain.
     */
    public static int readBigEndianInt(byte[] data, int off) throws Exception{
        if (data.length - off >= 4) {
            byte[] intBytes = copyRange(data, off, 4);
            if (intBytes.length == 4) {
                ByteBuffer buffer = ByteBuffer.wrap(intBytes, 0, 4); //byte[] to Int
                buffer.order(ByteOrder.BIG_ENDIAN);
                return buffer.getInt();
            }
        }

        return -1;
    }

    /**
     * Reads eight bytes at off as a big-endian signed long, or returns -1 when fewer than eight
     * remain.
     */
    public static long readBigEndianLong(byte[] data, int off) {
        if (data.length - off >= 8) {
            byte[] longBytes = copyRange(data, off, 8);
            if (longBytes.length == 8) {
                ByteBuffer buffer = ByteBuffer.wrap(longBytes, 0, 8); //byte[] to Long
                buffer.order(ByteOrder.BIG_ENDIAN);
                return buffer.getLong();
            }
        }
        return -1;
    }

    /**
     * Decodes four bytes with the platform default charset into a box type string, or returns null
     * when fewer than four remain.
     */
    public static String readFlagString(byte[] data, int off) {
        if (data.length - off < 4)
            return null;
        return new String(copyRange(data, off, 4));
    }

    /**
     * System.arraycopy throws IndexOutOfBoundsException when the range falls outside the source.
     */
    public static byte[] copyRange(byte[] original, int from, int size) {
        byte[] ret = new byte[size];
        System.arraycopy(original, from, ret, 0, size);
        return ret;
    }

    /**
     * XORs in place; the compound assignment keeps only the low 8 bits of xorFlag, so a byte
     * argument promoted to int acts as that byte.
     */
    public static byte[] xorBytes(byte[] data, int startIndex, int size, int xorFlag) {
        for (int i = startIndex; i < startIndex + size; i++) {
            data[i] ^= xorFlag;
        }
        return data;
    }

    /**
     * Writes the MD5 of src from srcStart for srcSize bytes into dest at destStart and returns 16;
     * a destSize below 16 makes the digest call fail, rethrown as RuntimeException. Null or empty
     * src returns -1 and writes nothing.
     */
    public static int md5Digest(byte[] src, int srcStart, int srcSize,
                                 byte[] dest, int destStart, int destSize) {
        if (src == null || src.length < 1) {
            return - 1;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(src, srcStart, srcSize);
            return messageDigest.digest(dest, destStart, destSize);
        } catch (NoSuchAlgorithmException | DigestException ex) {
            throw new RuntimeException("NoSuchAlgorithmException", ex);
        }
    }
}
