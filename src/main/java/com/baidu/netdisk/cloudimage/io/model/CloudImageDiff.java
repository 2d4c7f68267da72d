/*
 * Gson model for one page of an incremental image sync: the cursor to send next, whether more
 * pages follow, a reset marker and the changed images.
 */
package com.baidu.netdisk.cloudimage.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 增量更新返回的数据类。
 */
public class CloudImageDiff extends BaseResponse {

    @SerializedName("reset")
    public int reset;

    @SerializedName("cursor")
    public String cursor;

    @SerializedName("has_more")
    public boolean isHasMore;

    @SerializedName("list")
    public CloudImage[] imageList;
}
