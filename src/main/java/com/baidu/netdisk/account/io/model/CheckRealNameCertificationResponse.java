/*
 * Maps a real-name certification check reply: the JSON key flag goes into result, which starts at
 * -1, alongside the inherited errno.
 */
package com.baidu.netdisk.account.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class CheckRealNameCertificationResponse extends BaseResponse {
    private static final String TAG = "CheckRealNameCertificationResponse";

    @SerializedName("flag")
    public int result = -1;

}
