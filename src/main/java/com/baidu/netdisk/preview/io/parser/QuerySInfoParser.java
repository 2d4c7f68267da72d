/*
 * Turns the body of an API reply into a QuerySInfoResponse. parse hands off to parseResponse,
 * which decodes the content with Gson, turns Gson failures into JSONException or IOException, and
 * then checks the result. A null result or any nonzero error field becomes an exception, so
 * callers get a response object only when error_code and errno are both 0.
 */
package com.baidu.netdisk.preview.io.parser;

import com.baidu.netdisk.kernel.KernelLog.Logger;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.preview.io.model.QuerySInfoResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 
 * 种子分享文件列表解析协议
 *
 */
public class QuerySInfoParser implements IApiResultParseable {
       
    private static final String TAG = "QuerySInfoParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException,
            RemoteException, IOException {
        return parseResponse(response);
    }

    public QuerySInfoResponse parseResponse(ApiResponse response)
            throws JSONException, RemoteException, IOException {

        QuerySInfoResponse jsonResponse = null;
        try {
            String content = response.getContent();
            Logger.d(TAG, "content = " + content);
            Gson gson = new Gson();
            jsonResponse = gson.fromJson(content, QuerySInfoResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        Logger.d(TAG, "QuerySInfoParser:" + jsonResponse);

        // Gson returns null for empty content, so this case covers a blank body.
        if (jsonResponse == null) {
            throw new JSONException("QuerySInfoParser JsonParser is null.");

        } else if (jsonResponse.errorCode != 0
                || jsonResponse.errno != 0) {
            // A nonzero error_code is passed ahead of errno. For example, errorCode 0 with errno 5
            // passes 5, and errorCode 7 with errno 5 passes 7.
            throw NetworkErrorHandler.createException(jsonResponse
                    .errorCode != 0 ? jsonResponse
                    .errorCode : jsonResponse.errno, null,
                    jsonResponse);
        }
        return jsonResponse;
    }

}
