/*
 * Gson model of the album-delete reply: a numeric request id plus a data field kept as a raw
 * string.
 */
package com.baidu.netdisk.story;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class DeleteAlbumResponse extends BaseResponse {
    @SerializedName("request_id")
    public long requestid;
    @SerializedName("data")
    public String data;
}
