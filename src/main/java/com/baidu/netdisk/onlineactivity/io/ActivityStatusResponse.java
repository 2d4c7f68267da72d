/*
 * Gson target for status replies: errno comes from BaseResponse, and activitylist maps to
 * activities.
 */
package com.baidu.netdisk.onlineactivity.io;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * @brief activity/status 接口返回格式
 */
public class ActivityStatusResponse extends BaseResponse {

    @SerializedName("activitylist")
    public ArrayList<ActivityInfo2> activities;

}
