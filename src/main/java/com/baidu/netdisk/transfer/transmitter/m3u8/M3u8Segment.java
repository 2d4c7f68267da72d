/*
 * Data for one segment: its URL, index, time, start and end byte offsets, md5 and offset. toString
 * shows only the index and time.
 */
package com.baidu.netdisk.transfer.transmitter.m3u8;

public class M3u8Segment {

    private static final String TAG = "M3u8Piece";
    public String fileName;

    public String url;
    public int index;
    public int time;

    public long startOffset;
    public long endOffset;

    public String md5;

    public long offset;

    @Override
    public String toString() {
        return "M3u8Piece index:" + index + "  time :" + time;
    }
}
