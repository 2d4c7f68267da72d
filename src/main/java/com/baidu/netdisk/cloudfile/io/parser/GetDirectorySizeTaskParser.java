/*
 * Decodes a directory size task response with Gson and returns the whole response object. Decode
 * failures become JSONException or IOException. A nonzero errno is reported together with the
 * request and the raw response before the server exception is thrown.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.StatisticsReporter;
import com.baidu.netdisk.cloudfile.io.model.GetDirectorySizeTaskResponse;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 目录大小任务接口Parser
 */

public class GetDirectorySizeTaskParser implements IApiResultParseable {

    /**
     * Log tag, which differs from the class name.
     */
    private static final String TAG = "FileManagerTaskParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseDirectorySizeTask(response);
    }

    public GetDirectorySizeTaskResponse parseDirectorySizeTask(ApiResponse response)
            throws JSONException, RemoteException, IOException {

        GetDirectorySizeTaskResponse parser;
        // Kept in scope past the try so the error report below can include the raw body.
        String responseContent;

        try {
            responseContent = response.getContent();
            KernelLog.d(TAG, " DS DBG content:" + responseContent);
            Gson gson = new Gson();
            parser = gson.fromJson(responseContent, GetDirectorySizeTaskResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        if (parser == null) {
            throw new JSONException("FileManagerTaskParser JsonParser is null.");
        }

        if (parser.errno != 0) {
            // 计算文件大小接口错误后，上报request和response
            StatisticsReporter.report("cloudfile_base", "104001",
                    "[request] " + response.getRequestInfo() + "\n[response] " + responseContent);
            throw NetworkErrorHandler.createException(parser.errno, null, parser);
        }
        return parser;
    }
}
