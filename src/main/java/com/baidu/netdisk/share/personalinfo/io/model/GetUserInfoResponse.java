/*
 * Response wrapper whose user_info JSON object becomes a UserInfo; toString prints it through
 * UserInfo.toString, or prints null when the object was absent.
 */
package com.baidu.netdisk.share.personalinfo.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 
 * 获取个人基本信息
 * 
 * 
 */
public class GetUserInfoResponse extends BaseResponse {

    private static final String TAG = "GetUserInfoResponse";

    @SerializedName("user_info")
    public UserInfo userInfo;

    @Override
    public String toString() {
        return "GetUserInfoResponse [userInfo=" + userInfo + "]";
    }
}
