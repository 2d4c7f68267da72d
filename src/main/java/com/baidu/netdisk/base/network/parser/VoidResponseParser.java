package com.baidu.netdisk.base.network.parser;

import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.network.response.BaseResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * For calls whose answer carries nothing but its errno: an errno other than 0 is a RemoteException.
 */
public class VoidResponseParser implements IApiResultParseable<Void> {

    @Override
    public Void parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        new BaseResponseParser<>(new BaseResponse()).parse(response);
        return null;
    }
}
