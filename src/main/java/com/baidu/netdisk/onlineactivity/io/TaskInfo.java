package com.baidu.netdisk.onlineactivity.io;

import com.google.gson.annotations.SerializedName;

/**
 * @brief 任务信息
 */
public class TaskInfo {

    /**
     * @brief 任务完成次数
     */
    @SerializedName("count")
    public int count;

    /**
     * @brief 任务Id
     */
    @SerializedName("taskid")
    public int taskId;
    /**
     * @brief 弹窗地址
     */
    @SerializedName("popup_url")
    public String popupUrl;

    /**
     * @brief 任务状态
     */
    @SerializedName("task_status")
    public int taskStatus;

    /**
     * @brief 弹窗状态
     */
    @SerializedName("popup_status")
    public int popupStatus;
}
