/*
 * Reads the first two 64-entry quantization tables from a JPEG file's DQT segment into memory, so
 * callers can later fetch them by table id. readQuantTables must run first. It walks the segment
 * headers after the SOI marker and skips each segment until one whose marker code equals
 * MARKER_DQT, then parses that segment's tables. tableFilled records which ids were filled, and
 * getQuantTable and hasData read only that state. A malformed header, a nonzero precision, an
 * out-of-range id or an exception stops parsing early and leaves earlier tables in place, except
 * that a repeated id clears both flags.
 */
package com.baidu.netdisk.terminalcalc.compress;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;

class JpegQuantTableReader {
    /**
     * As a signed byte, -1 is 0xFF, the prefix that each segment marker must start with.
     */
    private static final byte MARKER_PREFIX = -1;
    private static final byte MARKER_DQT   = -37;
    private static final byte[] SOI_MARKER = new byte[]{MARKER_PREFIX, -40};
    /**
     * Two rows of 64 ints, indexed by table id. Each value is a table entry from the file, read as
     * an unsigned byte.
     */
    private int[][] quantTables = (int[][]) Array.newInstance(Integer.TYPE, TABLE_COUNT, TABLE_SIZE);
    /**
     * One flag per table id. A flag becomes 1 once that id's table has been copied from the file.
     */
    private byte[] tableFilled;
    static final int TABLE_COUNT = 2;
    static final int TABLE_SIZE = 64;

    public JpegQuantTableReader() {
        tableFilled = new byte[]{0, 0};
    }

    void readQuantTables(File file) {
        FileInputStream fis = null;
        int readLen;
        int pos;
        int quantPacketLength;
        int Pq;
        byte b0;
        int tableId;
        try {
            fis = new FileInputStream(file);
            // Six bytes cover the two SOI bytes plus the first segment's marker and its two-byte
            // length.
            byte[] buffer = new byte[6];
            readLen = fis.read(buffer, 0, 6);
            if (readLen < 6) {
                return;
            }
            if (buffer[0] != SOI_MARKER[0] || buffer[1] != SOI_MARKER[1]) {
                return;
            }

            pos = 2;
            while (true) {
                // walk the segment headers until a DQT segment has been read
                while (true) {
                    if (readLen <= pos) {
                        return;
                    }

                    // Big-endian segment length, read at pos+2 and pos+3 before pos advances. It
                    // counts the two length bytes themselves, e.g. bytes 0x00 0x84 give 132.
                    int packetLength = (toUnsignedInt(buffer[pos + 2]) * 256) + toUnsignedInt(buffer[pos + 3]);
                    if (buffer[pos] != MARKER_PREFIX) {
                        return;
                    }

                    pos++;
                    if (buffer[pos] == MARKER_DQT) {
                        // Table payload size, e.g. 132 - 2 = 130 bytes, which holds two 65-byte
                        // tables.
                        quantPacketLength = packetLength - 2;
                        buffer = new byte[quantPacketLength];
                        readLen = fis.read(buffer, 0, quantPacketLength);
                        if (readLen < quantPacketLength) {
                            return;
                        }
                        pos = 0;
                        break;
                    }
                    // Skips the rest of this segment, then reads the next marker and length into
                    // the first four buffer bytes. At end of file readLen is -1 or 0, so the check
                    // at the loop head returns.
                    packetLength -= 2;
                    fis.skip((long) packetLength);
                    readLen = fis.read(buffer, 0, 4);
                    pos = 0;
                }
                // each table: one precision/id byte followed by 64 entries
                while (pos < readLen) {
                    // The high nibble is the precision. Any value but 0 stops parsing, including
                    // the negative result of the signed shift when the high bit is set.
                    Pq = buffer[pos] >> 4;
                    if (Pq != 0) {
                        return;
                    } else {
                        b0 = buffer[pos];
                        tableId = b0 & 15;
                        if (tableId >= 0 && tableId <= 1) {
                        } else {
                            return;
                        }
                    }
                    // A table id seen twice clears both flags and stops, so getQuantTable then
                    // returns null for both ids.
                    if (this.tableFilled[tableId] == 0) {
                        this.tableFilled[tableId] = 1;
                    } else {
                        this.tableFilled[0] = 0;
                        this.tableFilled[1] = 0;
                        return;
                    }
                    for (int i = 0; i < this.quantTables[tableId].length; i++) {
                        this.quantTables[tableId][i] = toUnsignedInt(buffer[pos + 1 + i]);
                    }
                    // Each table is one id byte plus 64 entries. After the last table pos is at or
                    // past readLen, so the next pass of the header walk returns and only the first
                    // DQT segment is read.
                    pos += 65;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeStream(fis);
        }
    }

    private void closeStream(FileInputStream fis) {
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    int[] getQuantTable(int tableId) {
        // Null for ids outside 0..1 or tables never filled. Otherwise it returns the internal
        // array itself, so a caller's changes show in later calls.
        if (tableId >= 2 || tableId < 0 || this.tableFilled[tableId] == 0) {
            return null;
        }
        return this.quantTables[tableId];
    }

    boolean hasData() {
        boolean result = false;
        for (int i = 0; i < 2; i++) {
            if (this.tableFilled[i] != 0) {
                return true;
            }
        }
        return result;
    }

    private int toUnsignedInt(byte b) {
        return b & 255;
    }
}
