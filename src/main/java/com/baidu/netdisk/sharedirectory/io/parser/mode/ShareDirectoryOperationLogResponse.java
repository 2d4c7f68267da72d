/*
 * Gson model for a page of operation-log entries plus ltime and count. The parser writes ltime
 * onto every inserted row. A null list produces no operations at all, not even a clearing delete.
 */
package com.baidu.netdisk.sharedirectory.io.parser.mode;

import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.netdisk.utils.NoProguard;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 群组操作纪录列表响应体
 */
public class ShareDirectoryOperationLogResponse extends BaseResponse implements NoProguard {
    private static final String TAG = "ShareDirectoryOperationLogResponse";

    @SerializedName("list")
    public List<ShareDirectoryOperationLogEntry> list;

    @SerializedName("ltime")
    public long ltime;

    @SerializedName("count")
    public int count;
}
