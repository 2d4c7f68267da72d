/*
 * Parses the share-album API reply from JSON into a StoryShareAlbumResponse with Gson, throwing a
 * JSONException when no object results. Unlike the like and save parsers, it does not check errno.
 * A reply that carries a server error code is returned as a normal result, and the caller has to
 * inspect errno.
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

public class ShareStoryAlbumParser implements IApiResultParseable {

    private static final String TAG = "ShareStoryAlbumParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseShareStoryAlbum(response);
    }

    public StoryShareAlbumResponse parseShareStoryAlbum(ApiResponse response) throws JSONException,
            RemoteException, IOException {
        StoryShareAlbumResponse shareRsp = null;
        try {
            String data = response.getContent();
            KernelLog.d(TAG, "data = " + data);
            // Gson gives null for empty content, and the caught parse errors are only logged; both
            // leave shareRsp null and reach the JSONException below.
            shareRsp = new Gson().fromJson(data, StoryShareAlbumResponse.class);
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
        if(shareRsp == null) {
            throw new JSONException(TAG + " JsonParser is null.");
        }

        return shareRsp;
    }
}
