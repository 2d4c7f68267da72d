/*
 * Gson model of the can-apply reply: a numeric request id and a data field kept as a raw string,
 * on top of BaseResponse.
 */
package com.baidu.netdisk.story;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class CanApplyStoryAlbumResponse extends BaseResponse {
    @SerializedName("request_id")
    public long requestid;
    @SerializedName("data")
    public String data;
}
