/*
 * A response type that adds no fields or behavior of its own to BaseResponse.
 */
package com.baidu.netdisk.secondpwd.base.network.model;

import com.baidu.netdisk.network.response.BaseResponse;

public class InitSecondPwdResponse extends BaseResponse {
    private static final String TAG = "InitSecondPwdResponse";

}
