package com.baidu.netdisk.base.network.parser;

import com.baidu.netdisk.network.response.BaseResponse;

/**
 * The name the API classes parse a plain response under: an answer read into the response's class.
 */
public class ResponseWrapper<T extends BaseResponse> extends BaseResponseParser<T> {

    public ResponseWrapper(T response) {
        super(response);
    }
}
