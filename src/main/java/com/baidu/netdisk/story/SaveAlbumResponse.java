/*
 * Gson model holding only the numeric request id beyond BaseResponse.
 */
package com.baidu.netdisk.story;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class SaveAlbumResponse extends BaseResponse {
    @SerializedName("request_id")
    public long requestid;
}
