/*
 * Turns an upload API response body into a CompressedUploadResponse with Gson. It serves both the
 * generic parse entry point and direct calls from CompressUploadRequest.
 */
package com.baidu.netdisk.terminalcalc.compress.service;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class CompressedUploadParser implements IApiResultParseable {
    private static final String TAG = "compress_upload_parser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseResponse(response);
    }

    /**
     * Parse failures of the caught kinds are logged and leave result null. A null result,
     * including Gson's result for empty content, becomes a JSONException, so callers get either an
     * object or that exception, never null.
     */
    public CompressedUploadResponse parseResponse(ApiResponse response) throws RemoteException, JSONException {
        CompressedUploadResponse result = null;
        try {
            String data = response.getContent();
            Logger2.d(TAG, "data = " + data);
            Gson gson = new Gson();
            result = gson.fromJson(data, CompressedUploadResponse.class);
        } catch (JsonSyntaxException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (IOException e) {
            Logger2.d(TAG, e.getMessage(), e);
        }
        if (result != null) {

            return result;
        }
        throw new JSONException(TAG + " JsonParser is null.");
    }
}
