/*
 * Activation status reply whose string form shows only the errno field inherited from
 * BaseResponse.
 */
package com.baidu.netdisk.statistics.activation.io.model;

import com.baidu.netdisk.network.response.BaseResponse;

/**
 * 激活状态响应
 */
public class ActivateResponse extends BaseResponse {
    private static final String TAG = "ActivateResponse";

    @Override
    public String toString() {
        return "Response [errno=" + errno + "]";
    }

}
