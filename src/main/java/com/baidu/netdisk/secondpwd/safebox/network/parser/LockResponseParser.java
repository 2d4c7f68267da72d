/*
 * Parses the lock response into a success flag. The body is logged, mapped by Gson onto
 * DefaultResponse and checked for errno. Gson failures become a JSONException or an IOException,
 * and a nonzero errno becomes a RemoteException.
 */
package com.baidu.netdisk.secondpwd.safebox.network.parser;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.network.response.DefaultResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class LockResponseParser implements IApiResultParseable {
    private static final String TAG = "LockSafeBoxParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return lockSafeBox(apiResponse);
    }

    public Boolean lockSafeBox(ApiResponse apiResponse)
            throws JSONException, RemoteException, IOException {
        DefaultResponse jsonParser = null;
        try {
            String jsonString = apiResponse.getContent();
            Logger2.d(TAG, jsonString);
            Gson gson = new Gson();
            jsonParser = gson.fromJson(jsonString, DefaultResponse.class);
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

        // fromJson returns null for empty input, and that is treated as a parse failure.
        if (jsonParser == null) {
            throw new JSONException(TAG + " JsonParser is null.");
        } else if (jsonParser.errno != 0) {
            // Here the errno is wrapped directly in a RemoteException instead of going through
            // NetworkErrorHandler.createException as the other two parsers do.
            throw new RemoteException(jsonParser.errno, null);
        }
        // This method returns only on success and throws every failure, so it never yields false.
        return true;
    }

}
