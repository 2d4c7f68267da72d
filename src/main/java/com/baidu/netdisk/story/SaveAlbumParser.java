/*
 * Parses the save-album API reply from JSON into a SaveAlbumResponse with Gson. Content that
 * yields no object, whether empty or failing to parse, ends in a JSONException. A reply with a
 * nonzero errno is turned into the exception NetworkErrorHandler builds, so only replies with
 * errno 0 are returned.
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

public class SaveAlbumParser implements IApiResultParseable {

    private static final String TAG = "LikeAlbmParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        // Satisfies IApiResultParseable by delegating; callers holding the concrete type can call
        // parseSaveAlbum for a typed result.
        return parseSaveAlbum(response);
    }

    public SaveAlbumResponse parseSaveAlbum(ApiResponse response) throws JSONException,
            RemoteException, IOException {
        SaveAlbumResponse saveRsp = null;
        try {
            String data = response.getContent();
            KernelLog.d(TAG, "data = " + data);
            saveRsp = new Gson().fromJson(data, SaveAlbumResponse.class);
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
        if(saveRsp == null) {
            throw new JSONException(TAG + " JsonParser is null.");
        }
        if(saveRsp.errno != 0) {
            // The errno and the parsed response go to NetworkErrorHandler, and the exception it
            // returns is thrown here.
            throw NetworkErrorHandler.createException(saveRsp.errno, null, saveRsp);
        }

        return saveRsp;
    }
}
