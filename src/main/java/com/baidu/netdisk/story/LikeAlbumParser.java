/*
 * Parses the like-album API reply from JSON into a LikeAlbmResponse with Gson and turns bad
 * replies into exceptions. Content that yields no object gives a JSONException, and a nonzero
 * errno gives the exception built by NetworkErrorHandler, so only a reply with errno 0 is
 * returned.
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

public class LikeAlbumParser implements IApiResultParseable {

    private static final String TAG = "LikeAlbmParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseLikeAlbum(response);
    }

    public LikeAlbmResponse parseLikeAlbum(ApiResponse response) throws JSONException,
            RemoteException, IOException {
        LikeAlbmResponse likeRsp = null;
        try {
            String data = response.getContent();
            KernelLog.d(TAG, "data = " + data);
            // Gson returns null for empty content, and the caught parse errors are only logged,
            // leaving likeRsp null, so both cases end in the JSONException below.
            likeRsp = new Gson().fromJson(data, LikeAlbmResponse.class);
        } catch(JsonSyntaxException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        } catch(JsonIOException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        } catch(JsonParseException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        } catch(IllegalArgumentException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        } catch(IOException e) {
            KernelLog.d(TAG, e.getMessage(), e);
        }
        if(likeRsp == null) {
            throw new JSONException(TAG + " JsonParser is null.");
        }
        if(likeRsp.errno != 0) {
            // The errno and the parsed response are handed to NetworkErrorHandler, and the
            // exception it returns is thrown here.
            throw NetworkErrorHandler.createException(likeRsp.errno, null, likeRsp);
        }

        return likeRsp;
    }
}
