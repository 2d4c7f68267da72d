/*
 * Turns the JSON body of the share-directory link API into a ShareDirectoryLinkResponse with Gson.
 * Gson's own exceptions are rethrown as the JSONException or IOException types that
 * IApiResultParseable declares. A null result or a non-zero errno also ends in an exception, so a
 * returned object always has errno zero.
 */
package com.baidu.netdisk.sharedirectory.io.parser;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.sharedirectory.io.parser.mode.ShareDirectoryLinkResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * [获取共享目录链接接口数据解析]
 */
public class GetShareDirectoryLinkParser implements
        IApiResultParseable<ShareDirectoryLinkResponse> {
    private static final String TAG = "GetShareDirectoryLinkParser";

    @Override
    public ShareDirectoryLinkResponse parse(ApiResponse response)
            throws JSONException, RemoteException, IOException {
        ShareDirectoryLinkResponse result;
        // JsonSyntaxException and JsonIOException extend JsonParseException, so they must be
        // caught before it. JsonIOException alone maps to IOException; the other cases map to
        // JSONException. IllegalArgumentException is also caught here and turned into a
        // JSONException.
        try {
            String res = response.getContent();
            Logger2.d(TAG, "SD DBG response:" + res);
            result = new Gson().fromJson(res, ShareDirectoryLinkResponse.class);
        } catch (JsonSyntaxException ex) {
            throw new JSONException(ex.getMessage());
        } catch (JsonIOException ex) {
            throw new IOException(ex.getMessage());
        } catch (JsonParseException ex) {
            throw new JSONException(ex.getMessage());
        } catch (IllegalArgumentException ex) {
            throw new JSONException(ex.getMessage());
        }

        // Gson returns null for an empty body, which would otherwise cause a NullPointerException
        // on errno below.
        if (result == null) {
            throw new JSONException("GetShareDirectoryLinkParser JsonParser is null.");
        }

        if (result.errno != 0) {
            // The whole response is passed along so the created exception can carry the server's
            // fields.
            throw NetworkErrorHandler.createException(result.errno, null, result);
        }

        return result;
    }
}
