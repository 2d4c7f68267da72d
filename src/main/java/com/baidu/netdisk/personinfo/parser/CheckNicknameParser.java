/*
 * Decodes the nickname-check reply into a CheckNicknameResponse with Gson and reduces it to the
 * single Boolean returned by needShowModifyGuide(). parse delegates to parseCheckNickname, so
 * callers going through IApiResultParseable get the same Boolean boxed as an Object. Gson failures
 * are rethrown as JSONException or IOException, and a non-zero errno becomes the exception that
 * NetworkErrorHandler builds.
 */
package com.baidu.netdisk.personinfo.parser;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.personinfo.response.CheckNicknameResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 检查用户昵称的解析器
 */
public class CheckNicknameParser implements IApiResultParseable {

    private static final String TAG = "CheckNicknameParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseCheckNickname(response);
    }

    public Boolean parseCheckNickname(ApiResponse response) throws JSONException, RemoteException, IOException {
        CheckNicknameResponse apiResponse;
        try {
            String results = response.getContent();
            Logger2.d(TAG, "check nickname result = " + results);
            apiResponse = new Gson().fromJson(results, CheckNicknameResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // Gson returns null for empty content, so an empty body ends here as a JSONException
        // rather than a NullPointerException on the errno read.
        if (apiResponse == null) {
            throw new JSONException("CheckNicknameParser JsonParser is null.");
        } else if (apiResponse.errno != 0) {
            throw NetworkErrorHandler.createException(apiResponse.errno, null, apiResponse);
        } else {
            Logger2.d(TAG, apiResponse.toString());
            return apiResponse.needShowModifyGuide();
        }
    }
}
