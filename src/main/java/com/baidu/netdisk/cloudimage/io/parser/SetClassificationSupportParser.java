/*
 * Checks the reply to a set-classification-support request and returns true on success. Gson
 * failures are rethrown as JSONException or IOException instead of only being logged. A null
 * result or a non-zero errno raises an exception, so false is never returned.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.netdisk.network.response.DefaultResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 设置分类支持的返回结果的解析类
 *
 */
public class SetClassificationSupportParser implements IApiResultParseable {

    private static final String TAG = "SetClassificationSupportParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseSetClassificationSupport(apiResponse);
    }

    /**
     * 解析接口返回参数
     *
     * @param apiResponse 服务器返回结果
     * @return 成功时返回 true
     */
    public Boolean parseSetClassificationSupport(ApiResponse apiResponse) throws JSONException,
            RemoteException, IOException {
        // Declared as BaseResponse but filled from DefaultResponse; only errno is read afterwards.
        BaseResponse result = null;

        // An IOException from getContent is not caught here, so it leaves the method unchanged.
        // Only Gson and argument errors are converted.
        try {
            String data = apiResponse.getContent();
            Logger2.d(TAG, "result:" + data);

            Gson gson = new Gson();
            result = gson.fromJson(data, DefaultResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        if (result == null) {
            throw new JSONException(TAG + " JsonParser is null.");
        }

        if (result.errno != 0) {
            throw NetworkErrorHandler.createException(result.errno, null, result);
        }

        // Returned only after errno was checked to be 0.
        return true;
    }
}
