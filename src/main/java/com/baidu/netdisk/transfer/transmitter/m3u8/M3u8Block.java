/*
 * Groups a run of M3u8Segment items with the block's file name, local path, offsets, size, remote
 * URL, index and piece count. toString prints the name, size, index and each item's own toString.
 */
package com.baidu.netdisk.transfer.transmitter.m3u8;

import java.util.ArrayList;

public class M3u8Block {

    private static final String TAG = "M3u8Block";

    public String fileName;
    public String localPath;
    public long offset;

    public long startOffset;
    public long blockSize;
    public String remoteUrl;
    public int index;
    public int pieceCount;
    public ArrayList<M3u8Segment> items = new ArrayList<M3u8Segment>();

    @Override
    public String toString() {
        return "fileName:" + fileName +
                "  blockSize :" + blockSize +
                "  index :" + index +
                " \n   items :" + items +
                "\n"
                ;
    }

}
