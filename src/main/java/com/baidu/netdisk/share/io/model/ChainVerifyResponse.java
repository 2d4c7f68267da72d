/*
 * Gson-mapped reply to verifying a share link; it carries randsk, and toString prints only errno
 * and randsk.
 */
package com.baidu.netdisk.share.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class ChainVerifyResponse extends BaseResponse {

    /**
     * 用于访问分享链接的验证信息 
     */
    @SerializedName("randsk")
    public String randsk;

    @Override
    public String toString() {
        return "Response [errno=" + errno + " randsk=" + randsk + "]";
    }
}
