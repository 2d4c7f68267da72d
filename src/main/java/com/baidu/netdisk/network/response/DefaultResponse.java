package com.baidu.netdisk.network.response;

/**
 * An answer that carries nothing but errno and errmsg.
 */
public class DefaultResponse extends BaseResponse {
}
