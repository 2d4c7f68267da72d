/*
 * Reply holding a request id and an array of BabyDirectoryAttribute entries read from JSON key
 * list.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class GetDirectoryAttributeResponse extends BaseResponse {

    @SerializedName("request_id")
    public String requestId;

    @SerializedName("list")
    public BabyDirectoryAttribute[] attributes;


    /**
     * Joins errno, request id and the list into one log string; with errno 0, request id r1 and no
     * list it gives "Response [errno=0 ,request_idr1]DirectoryAttributeResponse [list=null]".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Response [")
                .append("errno=").append(errno)
                .append(" ,").append("request_id")
                .append(requestId).append("]");
        builder.append("DirectoryAttributeResponse [")
                .append("list=").append(Arrays.toString(attributes))
                .append("]");
        return builder.toString();
    }
}
