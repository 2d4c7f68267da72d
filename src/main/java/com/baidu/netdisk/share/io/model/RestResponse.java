package com.baidu.netdisk.share.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Base rest response
 * 
 */
public class RestResponse extends BaseResponse{
	/**
     * The request log id.
     */
    @SerializedName("request_id")
    public long requestId;

    /**
     * The error code.
     */
    @SerializedName("error_code")
    public int errorCode;

    /**
     * The error string.
     */
    @SerializedName("error_msg")
    public String errorMsg;

	@Override
	public String toString() {
		// Logging form only; lists the three server fields and nothing from BaseResponse.
		return "request_id:"+requestId+",error_code:"+errorCode+",error_msg:"+errorMsg;
	}

    private static final String TAG = "Rest";
}
