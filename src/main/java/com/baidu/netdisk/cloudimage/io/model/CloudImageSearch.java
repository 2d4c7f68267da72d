/*
 * Gson model for an image search page: the matching CloudImage records and whether more of them
 * remain.
 */
package com.baidu.netdisk.cloudimage.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class CloudImageSearch extends BaseResponse {

    @SerializedName("has_more")
    public boolean isHasMore;

    @SerializedName("list")
    public CloudImage[] imageList;
}
