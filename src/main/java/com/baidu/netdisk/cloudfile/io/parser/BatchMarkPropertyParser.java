/*
 * Turns a batch mark-property API reply into a success flag. The body is logged and decoded by
 * Gson into BatchMarkPropertyResponse, and its errno decides the outcome. Gson failures are
 * rethrown as the checked JSONException or IOException that the parser interface declares. A zero
 * errno yields true, and anything else becomes an exception built by NetworkErrorHandler, so false
 * is never returned.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.cloudfile.io.model.BatchMarkPropertyResponse;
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

public class BatchMarkPropertyParser implements IApiResultParseable {
    private static final String TAG = "BatchMarkPropertyParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        // Delegates so that callers using the interface get the Boolean boxed as Object.
        return parseResponse(response);
    }
    
    public Boolean parseResponse(final ApiResponse response) throws JSONException, RemoteException, IOException {
        BatchMarkPropertyResponse jsonCreate = null;
        try {
            String content = response.getContent();
            Logger2.d(TAG, "response:" +  content);
            Gson gson = new Gson();
            jsonCreate = gson.fromJson(content, BatchMarkPropertyResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e){
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if(jsonCreate == null) {
            throw new IOException("BatchMarkPropertyParser JsonParser is null.");
        } else if(jsonCreate.errno != 0) {
            throw NetworkErrorHandler.createException(jsonCreate.errno, null, jsonCreate);
        } else {
            return true;
        }
    }
}
