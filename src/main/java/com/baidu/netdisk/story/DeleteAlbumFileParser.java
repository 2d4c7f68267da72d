/*
 * Turns the response to a delete-album-file request into a DeleteAlbumFileResponse with Gson and
 * rejects server errors. parse delegates to parseDeleteAlbumFile, which logs the body,
 * deserializes it, maps any parse failure to a JSONException, and maps a nonzero errno to the
 * exception built by NetworkErrorHandler, so a returned object always has errno 0.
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
 * 删除抽象相册文件 parser
 */
public class DeleteAlbumFileParser implements IApiResultParseable {
    private static final String TAG = "DeleteAlbumFileParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseDeleteAlbumFile(apiResponse);
    }

    public DeleteAlbumFileResponse parseDeleteAlbumFile(final ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        DeleteAlbumFileResponse deleteAlbumFileResponse = null;

        try {
            String data = apiResponse.getContent();
            KernelLog.d(TAG, "data = " + data);
            deleteAlbumFileResponse = new Gson().fromJson(data, DeleteAlbumFileResponse.class);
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

        // Parse errors above are only logged; they reach the caller here as a JSONException
        // because the result is still null.
        if (deleteAlbumFileResponse == null) {
            throw new JSONException("DeleteAlbumFileParser JsonParser is null.");
        }

        // Any errno other than 0 is thrown as the exception NetworkErrorHandler creates from the
        // code and the whole response, with no message passed.
        if (deleteAlbumFileResponse.errno != 0) {
            throw NetworkErrorHandler.createException(deleteAlbumFileResponse.errno, null, deleteAlbumFileResponse);
        }

        return deleteAlbumFileResponse;
    }
}
