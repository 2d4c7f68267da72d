/*
 * Turns the body of an API response into a CanApplyStoryAlbumResponse using Gson. parse only
 * delegates to parseResponse, which logs the raw body, deserializes it, and catches Gson and IO
 * failures by logging them. Every failure therefore reaches the caller as one JSONException rather
 * than as a null result.
 */
package com.baidu.netdisk.story;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class CanApplyStoryAlbumParser implements IApiResultParseable {
    private static final String TAG = "CanApplyStoryAlbumParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        // Returns the typed result as Object to satisfy the parser interface; a caller that needs
        // the concrete type can call parseResponse directly.
        return parseResponse(apiResponse);
    }

    public CanApplyStoryAlbumResponse parseResponse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        CanApplyStoryAlbumResponse response = null;
        try {
            String data = apiResponse.getContent();
            KernelLog.d(TAG, "data = " + data);
            response = new Gson().fromJson(data, CanApplyStoryAlbumResponse.class);
        } catch (JsonSyntaxException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        } catch (IOException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        }

        // Covers both a caught exception and Gson returning null, which it does for null or empty
        // content, so a caller never receives null.
        if (response == null) {
            throw new JSONException("CanApplyStoryAlbumParser JsonParser is null.");
        }

        return response;
    }
}
