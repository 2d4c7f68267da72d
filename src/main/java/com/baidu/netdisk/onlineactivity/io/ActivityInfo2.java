/*
 * Gson-mapped record for one activity in activitylist, holding its tasks, id, status, type, entry,
 * new-user flag and popup limit.
 */
package com.baidu.netdisk.onlineactivity.io;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * @brief 活动信息
 */
public class ActivityInfo2 {

    /**
     * Maps the tasklist key; Gson leaves it null when the key is absent, so check it before
     * iterating.
     */
    @SerializedName("tasklist")
    public ArrayList<TaskInfo> tasks;

    /**
     * @brief 活动号
     */
    @SerializedName("activityid")
   public long activityId;

    /**
     * @brief 活动状态
     */
    @SerializedName("activity_status")
   public int activityStatus;

    /**
     * @brief 活动类型
     */
    @SerializedName("activity_type")
    public int activityType;

    /**
     * @brief 活动入口
     */
    @SerializedName("activity_entry")
    public ActivityEntry entry;

    /**
     * @brief 是否为新用户
     */
    @SerializedName("new_user")
    public long newUser;

    /**
     * @brief 每日显示弹窗的次数限定值
     */
    @SerializedName("show_count")
    public int showCount;
}
