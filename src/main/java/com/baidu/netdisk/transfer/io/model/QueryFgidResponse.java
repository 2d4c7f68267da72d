/*
 * Adds one fgid string to BaseResponse. With no annotation, its JSON key is the field name.
 */
package com.baidu.netdisk.transfer.io.model;

import com.baidu.netdisk.network.response.BaseResponse;

public class QueryFgidResponse extends BaseResponse {

    public String fgid;

}
