/*
 * Reply with only BaseResponse fields, marked with the NoProguard interface.
 */
package com.baidu.netdisk.cloudimage.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.netdisk.utils.NoProguard;

public class SimpleResponse extends BaseResponse implements NoProguard {

}
