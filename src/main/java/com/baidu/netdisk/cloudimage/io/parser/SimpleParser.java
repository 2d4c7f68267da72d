/*
 * Parses a reply that needs nothing checked except errno and returns the parsed SimpleResponse.
 * Read and parse failures are logged and then reported as a JSONException. A non-zero errno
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

public class SimpleParser implements IApiResultParseable {

    private static final String TAG = "SimpleParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseSimple(apiResponse);
    }

    /**
     * 只校验 errno 的服务器返回值解析
     *
     * @param apiResponse 服务器返回结果
     */
    public SimpleResponse parseSimple(ApiResponse apiResponse) throws RemoteException,
            JSONException {
        SimpleResponse result = null;

        // Failures from reading or parsing are logged and swallowed, which leaves result null, so
        // they all surface as the JSONException below.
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
        } catch (java.io.IOException e) {
            Logger2.d(TAG, e.getMessage(), e);
        }

        if (result == null) {
            throw new JSONException(TAG + " JsonParser is null.");
        }

        // Any non-zero errno is rejected, so a returned response always has errno 0.
        if (result.errno != 0) {
            throw NetworkErrorHandler.createException(result.errno, null, result);
        }

        // Returns the whole response, not a flag, so callers can read its other fields.
        return result;
    }
}
