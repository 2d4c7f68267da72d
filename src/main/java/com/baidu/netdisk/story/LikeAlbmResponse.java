/*
 * Gson model whose only field beyond BaseResponse is the numeric request id.
 */
package com.baidu.netdisk.story;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class LikeAlbmResponse extends BaseResponse {
    @SerializedName("request_id")
    public long requestid;
}
