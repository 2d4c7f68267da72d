/*
 * Parses a person list response into an ImagePersonResponse with plain Gson. Unlike
 * AlbumConfigParser, parse failures are only logged here. They surface afterwards as a single
 * JSONException because the result is still null. A parsed response with a nonzero errno is thrown
 * as a NetworkErrorHandler exception carrying the response.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import com.baidu.netdisk.cloudimage.io.model.ImagePersonResponse;
import com.baidu.netdisk.kernel.KernelLog;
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
 * 解析人物列表请求的响应
 */
public class ImagePersonListParser implements IApiResultParseable {

    private static final String TAG = "GetImagePersonListParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseImagePersons(apiResponse);
    }

    /**
     * The IOException from reading the content is caught below, so this method declares only
     * RemoteException and JSONException. parse keeps the interface's wider signature.
     */
    public ImagePersonResponse parseImagePersons(ApiResponse response) throws RemoteException, JSONException {
        String data = null;
        ImagePersonResponse imagePersonResponse = null;

        try {
            data = response.getContent();
            KernelLog.d(TAG, "data = " +data);
            Gson gson = new Gson();
            imagePersonResponse = gson.fromJson(data, ImagePersonResponse.class);
        } catch (JsonSyntaxException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        } catch (IOException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        }

        // Reached both for parse failures and for an empty body, so the message does not tell them
        // apart.
        if (imagePersonResponse == null) {
            throw new JSONException("GetImagePersonListParser JsonParser is null.");
        }

        if (0 != imagePersonResponse.errno) {
            throw NetworkErrorHandler.createException(imagePersonResponse.errno, null, imagePersonResponse);
        }

        return imagePersonResponse;
    }

}
