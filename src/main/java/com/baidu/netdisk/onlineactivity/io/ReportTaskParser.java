/*
 * Parses task report replies into a DefaultResponse via Gson and hands it back when errno is 0. A
 * body that cannot be read or parsed is logged and ends in a JSONException. A nonzero errno ends
 * in the exception from NetworkErrorHandler, with the parsed response passed along to it.
 */
package com.baidu.netdisk.onlineactivity.io;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.network.response.DefaultResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

class ReportTaskParser implements IApiResultParseable {

    private static final String TAG = "ReportTaskParser";

    /**
     * Interface entry point; returns the same object as parseReportTask.
     */
    @Override
    public Object parse(final ApiResponse rapidUploadSimpleResult) throws JSONException, RemoteException, IOException {
        return parseReportTask(rapidUploadSimpleResult);
    }

    public DefaultResponse parseReportTask(final ApiResponse result) throws JSONException, RemoteException, IOException {
        DefaultResponse response = null;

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

        // Reached with null when any caught exception occurred or when Gson produced nothing, for
        // example for an empty body.
        if (response == null) {
            throw new JSONException("ReportTaskParser JsonParser is null.");
        }

        // 错误处理
        if (response.errno != 0) {
            throw NetworkErrorHandler.createException(response.errno, null, response);
        }

        return response;
    }
}
