/*
 * Gson model for the speed_ret object, mapping duration, token and timestamp into fields.
 */
package com.baidu.netdisk.transfer.business.io.model;

import com.google.gson.annotations.SerializedName;

public class SpeedRet {
    @SerializedName("duration")
    public int mDuration;

    @SerializedName("token")
    public String mToken;

    @SerializedName("timestamp")
    public int timestamp;
}
