/*
 * Turns an API response body into a HasApplyStoryAlbumResponse with Gson, for use wherever an
 * IApiResultParseable is expected. parse only delegates to parseStoryAlbum, which logs the raw
 * body, deserializes it, and reports every failure as a single JSONException.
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

public class BaseStoryAlbumParser implements IApiResultParseable {
    private static final String TAG = "BaseStoryAlbumParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseStoryAlbum(apiResponse);
    }

    public HasApplyStoryAlbumResponse parseStoryAlbum(final ApiResponse apiResponse) throws JSONException,
            RemoteException, IOException {
        HasApplyStoryAlbumResponse jsonParser = null;
        try {
            String data = apiResponse.getContent();
            KernelLog.d(TAG, "data = " + data);
            jsonParser = new Gson().fromJson(data, HasApplyStoryAlbumResponse.class);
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
        // Errors during deserialization are only logged above, so this null check is the single
        // failure signal: a syntax error, an argument error, or a body for which Gson yields null
        // (such as null content) all reach the caller as this JSONException.
        if (jsonParser == null) {
            throw new JSONException("BaseStoryAlbumParser JsonParser is null.");
        }
        // The object is returned without any of its fields being inspected.
        return jsonParser;
    }
}
