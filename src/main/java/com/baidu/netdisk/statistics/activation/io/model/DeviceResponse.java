/*
 * Gson model of a device activation reply. The SerializedName annotations map the snake_case JSON
 * keys, and keys missing from the reply leave 0 or null; toString feeds the parser's debug log.
 */
package com.baidu.netdisk.statistics.activation.io.model;

import com.google.gson.annotations.SerializedName;

/**
 * 设备激活状态响应
 *
 */
public class DeviceResponse {

    private static final String TAG = "DeviceResponse";

    @SerializedName("request_id")
    public long requestId;

    @SerializedName("error_code")
    public int errorCode;

    @SerializedName("error_msg")
    public String errorMsg;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("request_id:").append(requestId)
                .append(",error_code:").append(errorCode).append(",error_msg:")
                .append(errorMsg);
        return builder.toString();
    }

}
