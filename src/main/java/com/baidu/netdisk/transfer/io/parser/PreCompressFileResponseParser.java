/*
 * Parses a PreCompressFileResponse from an ApiResponse body with Gson and returns it only when
 * errno is zero; parse simply delegates to the typed method.
 */
package com.baidu.netdisk.transfer.io.parser;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.transfer.io.model.PreCompressFileResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class PreCompressFileResponseParser implements IApiResultParseable {
    
    private static final String TAG = "PreCompressFileResponse";

    @Override
    public Object parse(ApiResponse res) throws JSONException, RemoteException, IOException {
        return parsePreCompressFileResponse(res);
    }

    public PreCompressFileResponse parsePreCompressFileResponse(ApiResponse res)
            throws JSONException, RemoteException, IOException {
        PreCompressFileResponse preCompressFileResponse = null;
        try {
            String result = res.getContent();// 获取完整的报文内容
            KernelLog.d(TAG, "result:" + result);
            Gson gson = new Gson();
            preCompressFileResponse = gson.fromJson(result, PreCompressFileResponse.class);
        } catch (JsonSyntaxException ex) {
            KernelLog.e(TAG, ex.getMessage(), ex);
        } catch (IllegalArgumentException ill) {
            throw new JSONException(ill.getMessage());
        }
        // Covers both the logged syntax errors and null or empty content, for which Gson returns
        // null.
        if (preCompressFileResponse == null) {
            throw new JSONException("PreCompressFileResponse JsonParser is null.");
        }
        // A nonzero errno is passed, with the parsed response, to NetworkErrorHandler, and the
        // exception it builds is thrown rather than returned.
        if (preCompressFileResponse.errno != 0) {
            throw NetworkErrorHandler.buildApiException(preCompressFileResponse.errno, null, preCompressFileResponse);
        }
        return preCompressFileResponse;
    }
}
