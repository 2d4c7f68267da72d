/*
 * Gson-mapped entry text: JSON keys button and desc fill buttonText and desc.
 */
package com.baidu.netdisk.onlineactivity.io;

import com.google.gson.annotations.SerializedName;

/**
 * @brief 活动底部描述
 */
public class ActivityEntryInfo {

    @SerializedName("button")
    public String buttonText;

    @SerializedName("desc")
    public String desc;
}
