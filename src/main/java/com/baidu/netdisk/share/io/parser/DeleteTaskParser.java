/*
 * Checks the result of a delete-task request: the body is decoded into a generic RestResponse with
 * Gson, and parseDeleteRestTask returns true when errorCode and errno are both zero. Every
 * failure, from malformed JSON to a null result to a server error code, is signalled by an
 * exception, so the method never returns false.
 */
package com.baidu.netdisk.share.io.parser;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.share.io.model.RestResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class DeleteTaskParser implements IApiResultParseable {
    private static final String TAG = "DeleteRestTaskParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseDeleteRestTask(response);
    }

    public Boolean parseDeleteRestTask(ApiResponse response) throws JSONException, RemoteException, IOException {
        RestResponse restResponse;
        try{
            String result = response.getContent();
            // The raw body is logged before decoding, so it shows up even when parsing then fails.
            KernelLog.d(TAG, result);
            restResponse = new Gson().fromJson(result, RestResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (restResponse == null) {
            throw new JSONException("DeleteRestTaskParser JsonParser is null.");
        }
        // The thrown exception gets errorCode when it is non-zero and falls back to errno
        // otherwise, so errorCode 0 with errno 4 reports 4.
        if(restResponse.errorCode != 0 || restResponse.errno != 0){
            throw NetworkErrorHandler.createException(restResponse.errorCode != 0
                                    ? restResponse.errorCode : restResponse.errno, null, restResponse);
        }
        return true;
    }
}
