/*
 * Checks the reply to a set-nickname request by deserializing it into CloudP2PResponse and looking
 * only at errno. parse forwards to parseSetNickname. Gson failures become JSONException, or
 * IOException for JsonIOException, and a non-zero errno is thrown as the exception
 * NetworkErrorHandler creates.
 */
package com.baidu.netdisk.personinfo.parser;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.personinfo.response.CloudP2PResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 设置用户昵称
 */
public class SetNicknameParser implements IApiResultParseable {

    private static final String TAG = "SetNicknameParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseSetNickname(response);
    }

    public Boolean parseSetNickname(ApiResponse response) throws JSONException, RemoteException, IOException {
        CloudP2PResponse apiResponse;
        try {
            String results = response.getContent();
            Logger2.d(TAG, "set nickname result = " + results);
            apiResponse = new Gson().fromJson(results, CloudP2PResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // Gson returns null for empty content, so an empty body is reported as a JSONException.
        if (apiResponse == null) {
            throw new JSONException("SetNicknameParser JsonParser is null.");
        } else if (apiResponse.errno != 0) {
            throw NetworkErrorHandler.createException(apiResponse.errno, null, apiResponse);
        } else {
            // Every failure path throws, so the method only ever returns true and never false.
            return true;
        }
    }
}
