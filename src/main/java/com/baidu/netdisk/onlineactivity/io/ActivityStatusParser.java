/*
 * Turns a raw ApiResponse from the activity status endpoints into an ActivityStatusResponse via
 * Gson. Parse failures are logged and collapse into a JSONException, and a nonzero errno becomes
 * the exception built by NetworkErrorHandler. Callers therefore get either a response with errno 0
 * or a throw.
 */
package com.baidu.netdisk.onlineactivity.io;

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

class ActivityStatusParser implements IApiResultParseable {

    private static final String TAG = "ActivityStatusParser";

    /**
     * Satisfies the interface by delegating to the typed parseResponse.
     */
    @Override
    public Object parse(final ApiResponse rapidUploadSimpleResult) throws JSONException, RemoteException, IOException {
        return parseResponse(rapidUploadSimpleResult);
    }

    public ActivityStatusResponse parseResponse(final ApiResponse result) throws JSONException, RemoteException, IOException {
        ActivityStatusResponse response = null;

        // JsonSyntaxException and JsonIOException are caught before their parent
        // JsonParseException; any of these, an IllegalArgumentException, or an IOException from
        // reading the content is only logged, which leaves response null.
        try {
            final String data = result.getContent();
            Logger2.d(TAG, "data = " + data);
            response = new Gson().fromJson(data, ActivityStatusResponse.class);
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
            throw new JSONException("ActivityStatusParser JsonParser is null.");
        }

        // 错误处理
        if (response.errno != 0) {
            throw NetworkErrorHandler.createException(response.errno, null, response);
        }

        return response;
    }
}
