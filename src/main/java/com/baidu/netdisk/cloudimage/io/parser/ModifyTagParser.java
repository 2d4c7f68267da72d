/*
 * Checks the reply to a modify-tag request and returns true when the server reports success. Any
 * read or parse failure is logged and then reported as a JSONException, and a non-zero errno
 * becomes the exception built by NetworkErrorHandler.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import com.baidu.netdisk.cloudimage.io.model.SimpleResponse;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 修改图片标签服务器返回结果解析
 *
 */
public class ModifyTagParser implements IApiResultParseable {

    private static final String TAG = "ModifyTagParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseModifyTag(apiResponse);
    }

    public Boolean parseModifyTag(ApiResponse apiResponse) throws JSONException,
            RemoteException, IOException {
        SimpleResponse result = null;

        // Reading the content is inside the try, so an IOException from getContent is also only
        // logged. Every failure here leaves result null, and the caller sees a JSONException
        // instead of the original exception type.
        try {
            String data = apiResponse.getContent();
            Logger2.d(TAG, "data = " + data);

            Gson gson = new Gson();
            result = gson.fromJson(data, SimpleResponse.class);
        } catch (JsonSyntaxException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (IOException e) {
            Logger2.d(TAG, e.getMessage(), e);
        }

        if (result == null) {
            throw new JSONException(TAG + " JsonParser is null.");
        }

        if (result.errno != 0) {
            throw NetworkErrorHandler.createException(result.errno, null, result);
        }

        // Reached only when errno is 0, so the method never returns false.
        return true;
    }
}
