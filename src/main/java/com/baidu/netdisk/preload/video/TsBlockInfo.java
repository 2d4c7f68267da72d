/*
 * Gson-mapped record of one ts block: its index, maximum size and actual content size.
 */
package com.baidu.netdisk.preload.video;

import com.google.gson.annotations.SerializedName;

public class TsBlockInfo {
    @SerializedName("block_index")
    public int blockIndex;

    @SerializedName("max_size")
    public int maxSize;

    @SerializedName("content_size")
    public int contentSize;
}
