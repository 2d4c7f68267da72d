/*
 * Gson model for one entry of a polled share-directory change list. It maps snake_case keys such
 * as group_id, filename and is_owner onto fields.
 */
package com.baidu.netdisk.sharedirectory.io.parser.mode;

import com.google.gson.annotations.SerializedName;

/**
 * 轮询共享目录变更列表响应体
 */
public class PollingShareDirectoryChangeItem {

    private static final String TAG = "PollingShareDirectoryChange";

    @SerializedName("status")
    public int status;

    @SerializedName("uk")
    public long uk;

    /**
     * Kept as a String here, while ShareDirectoryResponse reads group_id as a long.
     */
    @SerializedName("group_id")
    public String groupId;

    @SerializedName("fid")
    public long fid;

    @SerializedName("path")
    public String path;

    @SerializedName("filename")
    public String fileName;

    @SerializedName("is_owner")
    public int isOwner;
}
