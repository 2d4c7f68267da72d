/*
 * Checks the response of a clear-cache call and returns an empty ClearCacheDeletelResult when it
 * succeeded. The steps match the thumbnail status parser: Gson decoding into ClearCacheResponse,
 * mapping decoding errors to JSONException or IOException, a null check and an errno check. No
 * response field besides errno is read.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import com.baidu.netdisk.cloudimage.io.model.ClearCacheResponse;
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

public class ClearCacheDeleteParser implements IApiResultParseable{
    private static final String TAG = "ClearCacheDeleteParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseClearCacheDelete(response);
    }

    public ClearCacheDeletelResult parseClearCacheDelete(ApiResponse response)
            throws JSONException, RemoteException, IOException {
        ClearCacheResponse baseResult = null;
        try {
            String result = response.getContent();
            KernelLog.d(TAG,"result:"+result);
            baseResult = new Gson().fromJson(result, ClearCacheResponse.class);
        } catch (JsonSyntaxException exp) {
            throw new JSONException(exp.getMessage());
        } catch (JsonIOException exp) {
            throw new IOException(exp.getMessage());
        } catch (JsonParseException exp) {
            throw new JSONException(exp.getMessage());
        } catch (IllegalArgumentException exp) {
            throw new JSONException(exp.getMessage());
        }

        if (baseResult == null) {
            throw new JSONException(TAG + " JsonParser is null.");
        }

        // Any nonzero errno is raised as the exception built by NetworkErrorHandler, so a caller
        // learns of success only when no exception arrives.
        if (baseResult.errno != 0) {
            throw NetworkErrorHandler.createException(baseResult.errno, null,
                    baseResult);
        }

        // The result holds no data; reaching this line is itself the success signal.
        return new ClearCacheDeletelResult();
    }
}
