/*
 * Checks the reply to a share report: the body is read into a DefaultResponse via Gson, parse
 * failures are logged and turned into a JSONException, and a nonzero errno becomes
 * NetworkErrorHandler's exception. On success nothing is returned, so the caller only learns of
 * failures.
 */
package com.baidu.netdisk.onlineactivity.io;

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

class ReportActivityParser implements IApiResultParseable {

    private static final String TAG = "ReportActivityParser";

    @Override
    public Object parse(final ApiResponse rapidUploadSimpleResult) throws JSONException, RemoteException, IOException {
        return parseReportActivity(rapidUploadSimpleResult);
    }

    /**
     * Declared Void, so the only possible return is null; the parsed DefaultResponse is held as a
     * BaseResponse because only errno is read.
     */
    public Void parseReportActivity(final ApiResponse result) throws JSONException, RemoteException, IOException {
        BaseResponse response = null;

        // A null or empty body makes Gson return null, which the check below treats the same as a
        // caught parse error.
        try {
            final String data = result.getContent();
            Logger2.d(TAG, "data = " + data);
            response = new Gson().fromJson(data, DefaultResponse.class);
        } catch (JsonSyntaxException exp) {
            Logger2.d(TAG, exp.getMessage(), exp);
        } catch (JsonIOException exp) {
            Logger2.d(TAG, exp.getMessage(), exp);
        } catch (JsonParseException exp) {
            Logger2.d(TAG, exp.getMessage(), exp);
        } catch (IllegalArgumentException exp) {
            Logger2.d(TAG, exp.getMessage(), exp);
        } catch (IOException e) {
            Logger2.d(TAG, e.getMessage(), e);
        }

        if (response == null) {
            throw new JSONException("ReportActivityParser JsonParser is null.");
        }

        // 错误处理
        if (response.errno != 0) {
            throw NetworkErrorHandler.createException(response.errno, null, response);
        }

        return null;
    }
}
