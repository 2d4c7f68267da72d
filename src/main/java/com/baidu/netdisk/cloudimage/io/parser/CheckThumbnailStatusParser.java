/*
 * Turns the body of a thumbnail status API response into a CheckThumbnailResult. parse delegates
 * to parseCheckThumbnail, which decodes the JSON with Gson, turns decoding failures into
 * JSONException or IOException, rejects a null result, and raises a nonzero errno as an exception
 * before reading any status field.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import com.baidu.netdisk.cloudimage.io.model.ThumbnailStatusResponse;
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

public class CheckThumbnailStatusParser implements IApiResultParseable {
    private static final String TAG = "CheckThumbnailStatusParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException,
            RemoteException, IOException {
        return parseCheckThumbnail(response);
    }

    public CheckThumbnailResult parseCheckThumbnail(ApiResponse response)
            throws JSONException,
            RemoteException, IOException {
        ThumbnailStatusResponse baseResult = null;
        try {
            String result = response.getContent();
            KernelLog.i(TAG, "result:" + result);
            // Gson returns null instead of throwing when the content is null or empty, which is
            // why the null check below is needed.
            baseResult = new Gson().fromJson(result, ThumbnailStatusResponse.class);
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

        if (baseResult.errno != 0) {
            throw NetworkErrorHandler.createException(baseResult.errno, null,
                    baseResult);
        }

        // Only an exact 1 counts as done for images and videos, while any nonzero clear sets the
        // cache-delete flag; for example, hasDone 2 gives false but clear 2 gives true.
        return new CheckThumbnailResult(baseResult.hasDone == 1, baseResult.videohasdone == 1, baseResult.clear != 0);
    }

}
