/*
 * Base Gson reply for these requests that adds the server's request_id; isSuccess checks the
 * inherited errno against NO_ERROR (0).
 */
package com.baidu.netdisk.personinfo.response;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class CloudP2PResponse extends BaseResponse {

    private static final String TAG = "CloudP2PResponse";

    public static final int NO_ERROR = 0;

    /**
     * Appears only in toString and is not parceled by subclasses.
     */
    @SerializedName("request_id")
    public long mRequestId;

    @Override
    public String toString() {
        return new StringBuilder("request_id:").append(mRequestId)
                .append(",errno:").append(errno).toString();
    }

    public boolean isSuccess() {
        return errno == NO_ERROR;
    }
}
