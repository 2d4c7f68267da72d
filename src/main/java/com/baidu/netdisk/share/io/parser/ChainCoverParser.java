/*
 * Decodes a chain-share cover response into a ChainShareCoverResponse with Gson and returns it as
 * is. Unlike the task parsers beside it, it inspects no error code: any non-null decoded object
 * counts as success, so any server error is left in the returned object for the caller. parse
 * delegates straight to parseChainCover.
 */
package com.baidu.netdisk.share.io.parser;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.share.io.model.ChainShareCoverResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 链转的封面信息解析类
 */
public class ChainCoverParser implements IApiResultParseable {
    private static final String TAG = "ChainCoverParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseChainCover(response);
    }

    public ChainShareCoverResponse parseChainCover(ApiResponse response) throws JSONException, RemoteException, IOException {
        ChainShareCoverResponse coverResponse;
        try {
            String result = response.getContent();
            // Gson exceptions are rethrown below as JSONException, except JsonIOException, which
            // becomes IOException; only the message is kept, not the original exception.
            coverResponse = new Gson().fromJson(result, ChainShareCoverResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        KernelLog.d(TAG, "ChainShareCoverResponse:" + coverResponse);
        // The only failure raised after decoding is a null result.
        if (coverResponse == null) {
            throw new JSONException("ChainCoverParser JsonParser is null.");
        }
        return coverResponse;
    }
}
