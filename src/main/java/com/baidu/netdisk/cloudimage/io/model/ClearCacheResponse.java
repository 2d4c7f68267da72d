/*
 * Reply that carries no fields beyond those inherited from BaseResponse.
 */
package com.baidu.netdisk.cloudimage.io.model;

import com.baidu.netdisk.network.response.BaseResponse;

public class ClearCacheResponse extends BaseResponse {

}
