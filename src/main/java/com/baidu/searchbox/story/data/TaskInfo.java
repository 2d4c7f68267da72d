/*
 * Gson-mapped task description. status and needReadTime are boxed types, so they stay null when
 * the JSON omits them.
 */
package com.baidu.searchbox.story.data;

import com.google.gson.annotations.SerializedName;

public class TaskInfo {
    @SerializedName("type")
    public String type;
    @SerializedName("taskId")
    public String taskId;
    /**
     * 任务状态
     */
    @SerializedName("status")
    public Integer status;
    /**
     * 用户完成任务需要阅读时长
     */
    @SerializedName("needReadTime")
    public Long needReadTime;
}
