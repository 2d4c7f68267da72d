/*
 * Deserializes a user-info reply into GetUserInfoResponse and returns its record list as is,
 * without building any database operations. Gson failures become JSONException, or IOException for
 * JsonIOException. A non-zero errno is thrown as the exception NetworkErrorHandler creates, so
 * only a reply with errno 0 reaches the return.
 */
package com.baidu.netdisk.personinfo.parser;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.personinfo.UserInfoBean;
import com.baidu.netdisk.personinfo.response.GetUserInfoResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 *     通过uk获取用户信息的解析器
 */
public class GetUserInfoFromUkParser implements IApiResultParseable {

    private static final String TAG = "GetUserInfoFromUkParser";

    private final String mBduss;

    public GetUserInfoFromUkParser(String bduss) {
        mBduss = bduss;
    }

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseUserInfoFromUk(response);
    }

    public ArrayList<UserInfoBean> parseUserInfoFromUk(ApiResponse response)
            throws JSONException, RemoteException, IOException {
        GetUserInfoResponse apiResponse ;
        try {
            String result = response.getContent();
            Logger2.d(TAG, "get user info result = " + result);
            apiResponse = new Gson().fromJson(result, GetUserInfoResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // Empty content makes Gson return null, which is reported here as a JSONException.
        if (apiResponse == null) {
            throw new JSONException("GetUserInfoFromUkParser JsonParser is null.");
        } else if (apiResponse.errno != 0) {
            throw NetworkErrorHandler.createException(apiResponse.errno, null, apiResponse);
        }

        // No emptiness check is made, so the list can be null or empty even on success; callers
        // get exactly what Gson filled in.
        return apiResponse.mRecords;
    }
}
