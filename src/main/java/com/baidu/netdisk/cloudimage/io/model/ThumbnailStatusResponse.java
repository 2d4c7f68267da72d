/*
 * Gson model for the thumbnail status reply: the image done, video done and clear flags as ints,
 * plus the request id as a String.
 */
package com.baidu.netdisk.cloudimage.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class ThumbnailStatusResponse extends BaseResponse {

    @SerializedName("hasdone")
    public int hasDone;

    @SerializedName("clear")
    public int clear;

    @SerializedName("videohasdone")
    public int videohasdone;

    @SerializedName("request_id")
    public String requestId;

}
