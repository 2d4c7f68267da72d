/*
 * Gson model for the download-traffic consumption response: a speed_ret payload plus error_code
 * and error_msg.
 */
package com.baidu.netdisk.transfer.business.io.model;

import com.google.gson.annotations.SerializedName;

/**
 * 获取消耗下载流量回包
 *
 */
public class ConsumeResult {
    @SerializedName("speed_ret")
    public SpeedRet speedRet;

    @SerializedName("error_code")
    public int errorCode;

    @SerializedName("error_msg")
    public String errorMsg;
}
