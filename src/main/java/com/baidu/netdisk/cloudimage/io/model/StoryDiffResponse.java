/*
 * Gson model for one page of an incremental story sync: removed story ids, new or changed stories,
 * the next cursor and paging flags.
 */
package com.baidu.netdisk.cloudimage.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StoryDiffResponse extends BaseResponse {
    @SerializedName("dellist")
    public String[] dellStoryList; // 已删除的故事id列表

    @SerializedName("list")
    public ArrayList<StoryInfo> storyInfoArrayList;

    /**
     * Defaults to 0, so a reply without the reset key reads as no reset.
     */
    @SerializedName("reset")
    public int reset = 0;

    /**
     * Here the cursor is a long and has_more is an int, unlike the String cursor and boolean flag
     * in CloudImageDiff.
     */
    @SerializedName("cursor")
    public long cursor;

    @SerializedName("has_more")
    public int hasMore; // 是否还有更多

    @SerializedName("request_id")
    public long requestid;

    @SerializedName("uid_feedback")
    public int uidFeedback;
}
