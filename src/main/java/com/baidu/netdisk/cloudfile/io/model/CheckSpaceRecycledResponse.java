/*
 * Holds the flag from a recycled-space check; it keeps -1 when the JSON lacks flag.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 检测释放空间的Response
 */
public class CheckSpaceRecycledResponse extends BaseResponse {
    @SerializedName("flag")
    public int flag = -1;
}
