/*
 * Turns an API response body into a ConsumeResult with Gson. parse delegates to
 * parseConsumeResult, which logs the raw content and maps Gson's syntax and argument errors to
 * JSONException. It also rejects a null result and throws RemoteException carrying error_code and
 * error_msg when error_code is non-zero. Callers therefore only receive results whose error code
 * is 0.
 */
package com.baidu.netdisk.transfer.business.io.parser;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.transfer.business.io.model.ConsumeResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 获取消耗下载流量回包
 *
 */
public class ConsumeParser implements IApiResultParseable<ConsumeResult> {

    private static final String TAG = "DownloadConsumeParser";

    @Override
    public ConsumeResult parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseConsumeResult(apiResponse);
    }

    public ConsumeResult parseConsumeResult(ApiResponse apiResponse) throws JSONException, RemoteException,
            IOException {
        final ConsumeResult consumeResult;
        try {
            String content = apiResponse.getContent();
            Logger2.d(TAG, "content = " + content);
            consumeResult = new Gson().fromJson(content, ConsumeResult.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // Gson returns null for empty content, so an empty body ends up here as a JSON error.
        if (consumeResult == null) {
            throw new JSONException("DownloadConsumeParser JsonParser is null.");
        }

        if (consumeResult.errorCode != 0) {
            throw new RemoteException(consumeResult.errorCode,
                    consumeResult.errorMsg);
        }
        return consumeResult;
    }
}
