/*
 * Extracts the task id that a directory size request returns instead of a size; the size itself is
 * fetched later with that id. parseDirectorySize decodes the body with Gson and turns decode
 * failures into JSONException or IOException. It checks the task id before errno.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.GetDirectorySizeResponse;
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
 * @function 获取文件/目录信息(包含大小)，接口返回的不是具体的文件大小，而是一个大小的task id，需要继续去task接口获取具体大小
 */

public class GetDirectorySizeParser implements IApiResultParseable {
    private static final String TAG = "GetDirectorySizeParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseDirectorySize(response);
    }

    public String parseDirectorySize(ApiResponse response) throws JSONException,
            RemoteException, IOException {
        GetDirectorySizeResponse parser;
        try {
            String responseContent = response.getContent();
            KernelLog.d(TAG, " DS DBG content:" + responseContent);
            Gson gson = new Gson();
            parser = gson.fromJson(responseContent, GetDirectorySizeResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        if (parser == null) {
            throw new JSONException("result is null");
        } else if (!TextUtils.isEmpty(parser.taskId)) {
            return parser.taskId;
        }

        if (parser.errno != 0) {
            throw NetworkErrorHandler.createException(parser.errno, null, parser);
        }

        // Reached only when taskId is empty and errno is 0, so callers must handle a null task id.
        return null;
    }

}
