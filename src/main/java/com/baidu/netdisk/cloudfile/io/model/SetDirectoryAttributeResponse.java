/*
 * Reply to a set-directory-attribute request: errno plus a request_id kept as a string, both
 * printed by toString.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class SetDirectoryAttributeResponse extends BaseResponse {

    @SerializedName("request_id")
    public String requestId;

    @Override
    public String toString() {
        return "Response [errno=" + errno + " ,request_id" + requestId + "]";
    }
}
