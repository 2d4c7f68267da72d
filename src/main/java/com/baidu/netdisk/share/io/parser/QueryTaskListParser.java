/*
 * Turns the body of a task-list API reply into a QueryRestTaskListResponse. parse delegates to
 * parseTaskList, which deserializes with Gson, converts Gson failures into JSONException or
 * IOException, rejects a null result, and throws what NetworkErrorHandler.createException builds
 * when the reply carries an error code.
 */
package com.baidu.netdisk.share.io.parser;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.share.io.model.QueryRestTaskListResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class QueryTaskListParser implements IApiResultParseable{
    private static final String TAG = "QueryTaskRestInfoParser";

    @Override
    public Object parse(final ApiResponse response) throws JSONException, RemoteException, IOException {
        return this.parseTaskList(response);
    }

    public QueryRestTaskListResponse parseTaskList(final ApiResponse response) throws JSONException,
                    RemoteException, IOException {
        String content = null;
        QueryRestTaskListResponse taskInfoResponse = null;
        try {
            content = response.getContent();
            Logger2.debug(TAG, "QueryTaskRestResponse content===" + content);
            Gson gson = new Gson();
            // JsonSyntaxException and JsonIOException are subclasses of JsonParseException, so
            // they must be caught before it; I/O failures become IOException and other parse
            // failures JSONException.
            taskInfoResponse = gson.fromJson(content, QueryRestTaskListResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        Logger2.debug(TAG, "QueryTaskRestResponse:" + taskInfoResponse);
        // Gson returns null for null or empty content, so an empty body ends here rather than as a
        // later NullPointerException.
        if (taskInfoResponse == null) {
            throw new JSONException("QueryTaskRestInfoParser JsonParser is null.");
        }
        // errorCode wins over errno: errorCode 0 with errno 3 passes 3, errorCode 5 with errno 3
        // passes 5.
        if (taskInfoResponse.errorCode != 0 || taskInfoResponse.errno != 0) {
            throw NetworkErrorHandler.createException(taskInfoResponse.errorCode != 0 ? taskInfoResponse.errorCode
                            : taskInfoResponse.errno, null, taskInfoResponse);
        }

        return taskInfoResponse;
    }
}
