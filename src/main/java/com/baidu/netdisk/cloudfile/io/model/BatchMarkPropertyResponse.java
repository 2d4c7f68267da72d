/*
 * Carries the request id returned by a batch mark call alongside the inherited error number, and
 * toString prints both.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 批量标记response
 */
public class BatchMarkPropertyResponse extends BaseResponse {
    @SerializedName("request_id")
    public String requestId;

    @Override
    public String toString() {
        return "Response [errno=" + errno + " ,request_id" + requestId + "]";
    }
}
