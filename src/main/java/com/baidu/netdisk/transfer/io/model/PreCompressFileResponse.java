/*
 * Gson model that extends BaseResponse with a request id and a nested FileInfo read from the info
 * key.
 */
package com.baidu.netdisk.transfer.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class PreCompressFileResponse extends BaseResponse {

    public PreCompressFileResponse() {
    }

    @SerializedName("request_id")
    public long mRequestId;

    @SerializedName("info")
    public FileInfo mInfo;

}
