/*
 * Parses the unlock response into an UnLockSafeBoxResponse. The body is logged and mapped by Gson,
 * and Gson failures become a JSONException or an IOException. A nonzero errno is thrown through
 * NetworkErrorHandler.createException unless the response's needVcode() is true. In that case the
 * response is returned with its errno for the caller to examine.
 */
package com.baidu.netdisk.secondpwd.safebox.network.parser;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.secondpwd.safebox.network.model.UnLockSafeBoxResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class UnlockResponseParser implements IApiResultParseable {
    private static final String TAG = "UnLockSafeBoxParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return unlockSafeBox(apiResponse);
    }

    public UnLockSafeBoxResponse unlockSafeBox(ApiResponse apiResponse)
            throws JSONException, RemoteException, IOException {
        UnLockSafeBoxResponse jsonParser = null;
        try {
            String jsonString = apiResponse.getContent();
            Logger2.d(TAG, jsonString);
            Gson gson = new Gson();
            jsonParser = gson.fromJson(jsonString, UnLockSafeBoxResponse.class);
        } catch (JsonSyntaxException e) {
            Logger2.e(TAG, e.getMessage(), e);
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // A returned object can therefore carry a nonzero errno: with errno nonzero and
        // needVcode() true, the response is returned, not thrown.
        if (jsonParser == null) {
            throw new JSONException(TAG + " JsonParser is null.");
        } else if (jsonParser.errno != 0 && !jsonParser.needVcode()) {
            throw NetworkErrorHandler.createException(jsonParser.errno, null, jsonParser);
        }
        return jsonParser;
    }

}
