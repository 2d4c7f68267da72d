/*
 * Gson-mapped reply to listing Rest offline download tasks: a total count and RestTaskInfo entries
 * read from task_info.
 */
package com.baidu.netdisk.share.io.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 查询Rest离线下载任务列表
 */
public class ListRestTaskResponse extends RestResponse {

    private static final String TAG = "ListTaskRestResponse";

    /**
     * total
     */
    public int total;

    /**
     * 任务信息
     */
    @SerializedName("task_info")
    public List<RestTaskInfo> taskInfo;
}
