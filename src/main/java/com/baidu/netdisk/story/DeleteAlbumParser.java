/*
 * Parses the server's answer to a delete-story request into a DeleteAlbumResponse. parse forwards
 * to parseDeleteAlbum, which logs the body and deserializes it with Gson. A missing result becomes
 * a JSONException, and a nonzero errno becomes the exception NetworkErrorHandler builds, so
 * callers only ever receive a response whose errno is 0.
 */
package com.baidu.netdisk.story;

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

/**
 * 删除抽象相册 parser
 */
public class DeleteAlbumParser implements IApiResultParseable {
    private static final String TAG = "DeleteAlbumParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseDeleteAlbum(apiResponse);
    }

    public DeleteAlbumResponse parseDeleteAlbum(final ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        DeleteAlbumResponse deleteAlbumResponse = null;

        try {
            String data = apiResponse.getContent();
            KernelLog.d(TAG, "data = " + data);
            deleteAlbumResponse = new Gson().fromJson(data, DeleteAlbumResponse.class);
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

        // The catches above only log, so any Gson, argument or I/O failure ends here as a
        // JSONException with this fixed message.
        if (deleteAlbumResponse == null) {
            throw new JSONException("DeleteAlbumParser JsonParser is null.");
        }

        // The errno check runs after the null check; the full response object is handed to
        // NetworkErrorHandler together with the code.
        if (deleteAlbumResponse.errno != 0) {
            throw NetworkErrorHandler.createException(deleteAlbumResponse.errno, null, deleteAlbumResponse);
        }

        return deleteAlbumResponse;
    }
}
