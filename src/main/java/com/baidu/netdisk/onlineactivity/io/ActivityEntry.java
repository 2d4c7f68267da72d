package com.baidu.netdisk.onlineactivity.io;

import com.google.gson.annotations.SerializedName;

/**
 * @brief 快速入口活动
 */
public class ActivityEntry {

    /**
     * @brief 活动详情
     */
    @SerializedName("entry_url")
    public String entryUrl;
    /**
     * @brief 入口类型
     */
    @SerializedName("entry_type")
    public int entryType;
    /**
     * @brief 活动按钮的信息
     */
    @SerializedName("entry_info")
    public ActivityEntryInfo entryInfo;

}
