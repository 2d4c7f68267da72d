/*
 * Gson-mapped server reply for preloaded ts data: a list of blocks, the total file size, and an
 * isComplete flag paired with the INCOMPLETE and COMPLETE constants.
 */
package com.baidu.netdisk.preload.video;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 预加载ts数据服务端返回结果
 */
public class TsDataResponse {
    public static final int INCOMPLETE = 0;

    public static final int COMPLETE = 1;

    @SerializedName("content")
    public ArrayList<TsBlockInfo> content = new ArrayList<>(1);

    @SerializedName("file_size")
    public int fileSize;

    @SerializedName("is_complete")
    public int isComplete;
}
