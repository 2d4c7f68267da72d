/*
 * Converts the user/getinfo reply into a UserInfo. The body is read as a GetUserInfoResponse with
 * Gson, and Gson failures are rethrown as the checked JSONException or IOException the parser
 * interface declares. A nonzero errno becomes the exception built by NetworkErrorHandler.
 */
package com.baidu.netdisk.share.personalinfo.io.parser;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.share.personalinfo.io.model.GetUserInfoResponse;
import com.baidu.netdisk.share.personalinfo.io.model.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 获取用户信息的解析器类
 */
public class GetUserInfoParser implements IApiResultParseable {

    private static final String TAG = "GetUserInfoParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseUserInfo(apiResponse);
    }

    public UserInfo parseUserInfo(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        String data = apiResponse.getContent();
        GetUserInfoResponse userInfoResponse = null;
        // JsonSyntaxException and JsonIOException are subclasses of JsonParseException, so they
        // must be caught before it; I/O errors map to IOException and the others to JSONException.
        try {
            Gson gson = new Gson();
            userInfoResponse = gson.fromJson(data, GetUserInfoResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        Logger2.d(TAG, "GetUserInfoResponse:" + userInfoResponse);
        // Gson returns null for an empty body, which is reported here instead of failing later on
        // a null dereference.
        if (userInfoResponse == null) {
            throw new JSONException("GetUserInfoParser JsonParser is null.");
        }
        if (userInfoResponse.errno != 0) {
            throw NetworkErrorHandler.createException(userInfoResponse.errno, null, userInfoResponse);
        }

        // Only the nested user object is returned; if the reply lacked it, this is null.
        return userInfoResponse.userInfo;

    }

}
