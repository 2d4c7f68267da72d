/*
 * Converts an API response body into an AlbumConfigResponse with a plain Gson and turns each
 * failure into a checked exception. When the body does not fit the model, the raw JSON is read
 * again just for its errno. That way a server error reply still becomes a NetworkErrorHandler
 * exception rather than a parse error. A parsed response with a nonzero errno becomes the same
 * kind of exception, with the response attached.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudimage.io.model.AlbumConfigResponse;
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
import org.json.JSONObject;

public class AlbumConfigParser implements IApiResultParseable {
    private static final String TAG = "GetAlbumConfigParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseAlbumConfig(apiResponse);
    }

    public AlbumConfigResponse parseAlbumConfig(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        String data = null;
        AlbumConfigResponse albumConfigResponse = null;

        try {
            data = apiResponse.getContent();
            KernelLog.d(TAG, "GetUInfoParser " + data);
            Gson gson = new Gson();
            albumConfigResponse = gson.fromJson(data, AlbumConfigResponse.class);
        } catch (JsonSyntaxException e) {
            // The mismatched body is read again as raw JSON. If it is not a JSON object, the
            // JSONException from here propagates, and a missing errno reads as 0.
            JSONObject json = new JSONObject(data);
            int errno = json.optInt("errno");
            // errno 0 means the server claimed success, so the mismatch is a real format error.
            if (errno == 0)
                throw new JSONException(e.getMessage());
            if (errno == -6) {
                if (!TextUtils.isEmpty(AccountUtils.getInstance().getBduss()))
                    KernelLog.e(TAG, "bduss is invaldate");
            }
            KernelLog.d(TAG, "errno:" + errno);
            throw NetworkErrorHandler.createException(errno, null, null);
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            // Catches the remaining JsonParseException subclasses. It must stay after
            // JsonSyntaxException and JsonIOException, which extend it.
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // Gson yields null for a null or empty body, so this covers replies with no content.
        if (albumConfigResponse == null) {
            throw new JSONException("GetAlbumConfigParser JsonParser is null.");
        }

        if (0 != albumConfigResponse.errno) {
            throw NetworkErrorHandler.createException(albumConfigResponse.errno, null, albumConfigResponse);
        }

        return albumConfigResponse;
    }
}
