/*
 * Reply fields shared by the device responses, mapped by Gson from request_id, error_code and
 * error_msg.
 */
package com.baidu.netdisk.device.devicepush.network.model;

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson;
import com.google.gson.annotations.SerializedName;

@EfficientJson
public class DeviceResponse {
    private static final String TAG = "DeviceResponse";

    @SerializedName("request_id")
    public long requestId;

    @SerializedName("error_code")
    public int errorCode;

    @SerializedName("error_msg")
    public String errorMsg;

    /**
     * Used for logs. For example, requestId 7, errorCode 0 and no message print as
     * request_id:7,error_code:0,error_msg:null.
     */
    @Override
    public String toString() {
        return "request_id:" + requestId + ",error_code:" + errorCode
                + ",error_msg:" + errorMsg;
    }
}
