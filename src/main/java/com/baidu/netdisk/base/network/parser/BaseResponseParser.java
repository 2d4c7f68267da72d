package com.baidu.netdisk.base.network.parser;

import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.network.response.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import org.json.JSONException;

/**
 * Reads an answer into the class of the response it was made with; processResponse turns an
 * errno other than 0 into a RemoteException.
 */
public class BaseResponseParser<T extends BaseResponse> implements IApiResultParseable<T> {

    private final T mResponse;

    public BaseResponseParser(T response) {
        mResponse = response;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        T result;
        try {
            result = (T) new Gson().fromJson(response.getContent(), mResponse.getClass());
        } catch (JsonParseException | IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (result == null) {
            throw new JSONException("empty answer");
        }
        return processResponse(result);
    }

    protected T processResponse(T response) throws RemoteException {
        if (response.errno != 0) {
            throw NetworkErrorHandler.createException(response.errno, null, response);
        }
        return response;
    }
}
