/*
 * Adds the request_id, error_code and error_msg fields that Gson maps from each JSON reply on top
 * of BaseResponse. toString joins them into one line, which the parser logs after decoding.
 */
package com.baidu.netdisk.preview.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 
 * Description: class for the base data of the json
 */
public class RestResponse extends BaseResponse {

    private static final String TAG = "Rest";

    @SerializedName("request_id")
    public long requestId;

    @SerializedName("error_code")
    public int errorCode;

    @SerializedName("error_msg")
    public String errorMsg;

    @Override
    public String toString() {
        return "request_id:" + requestId + ",error_code:" + errorCode
                + ",error_msg:" + errorMsg;
    }

}
