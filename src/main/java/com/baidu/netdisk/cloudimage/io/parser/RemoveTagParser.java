/*
 * Checks the reply to a remove-tag request and returns the parsed response when the server reports
 * success. Read and parse failures are logged and then surface as a JSONException. Two errno
 * values count as success, and any other errno becomes the exception built by NetworkErrorHandler.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import com.baidu.netdisk.cloudimage.io.model.RemoveTagResponse;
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

public class RemoveTagParser implements IApiResultParseable {

    private static final String TAG = "RemoveTagParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseRemoveTag(apiResponse);
    }

    /**
     * 删除图片标签服务器返回结果解析类
     *
     * @param apiResponse 服务器返回结果
     */
    public RemoveTagResponse parseRemoveTag(ApiResponse apiResponse) throws RemoteException,
            JSONException {
        RemoveTagResponse result = null;

        // Any exception in this block is only logged and leaves result null, so the null check
        // below turns it into a JSONException.
        try {
            String data = apiResponse.getContent();
            Logger2.d(TAG, "data = " + data);

            Gson gson = new Gson();
            result = gson.fromJson(data, RemoveTagResponse.class);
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

        // errno 10004 也按成功处理
        if (result.errno == 0 || result.errno == 10004) {
            // The returned object keeps its errno, so a caller can still tell 0 from 10004.
            return result;
        }

        // Every errno other than the two accepted above ends here, so the method never returns a
        // failed response.
        throw NetworkErrorHandler.createException(result.errno, null, result);
    }
}
