package com.baidu.netdisk.network.parser;

import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.response.ApiResponse;

import java.io.IOException;

import org.json.JSONException;

/**
 * Turns the answer of one request into the caller's result; a server error becomes a
 * RemoteException.
 */
public interface IApiResultParseable<T> {

    T parse(ApiResponse response) throws JSONException, RemoteException, IOException;
}
