/*
 * Checks the share link count reply for success. Gson reads it as a SharelinkCountResponse, Gson
 * failures become JSONException or IOException, and a nonzero errno becomes the exception from
 * NetworkErrorHandler.
 */
package com.baidu.netdisk.share.personalinfo.io.parser;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.share.personalinfo.io.model.SharelinkCountResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * Parses the share link count response; yields true when the server reports no error.
 */
public class SharelinkCountParser implements IApiResultParseable {

    private static final String TAG = "SharelinkCountParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseBoolean(apiResponse);
    }

    public Boolean parseBoolean(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        String data = apiResponse.getContent();
        SharelinkCountResponse userInfoResponse = null;
        // JsonSyntaxException and JsonIOException extend JsonParseException and must precede it in
        // the catch chain.
        try {
            Gson gson = new Gson();
            userInfoResponse = gson.fromJson(data, SharelinkCountResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        Logger2.d(TAG, "SharelinkCountResponse:" + userInfoResponse);
        // A null result, as Gson gives for an empty body, is treated as a parse failure.
        if (userInfoResponse == null) {
            throw new JSONException("SharelinkCountParser JsonParser is null.");
        }
        if (userInfoResponse.errno != 0) {
            throw NetworkErrorHandler.createException(userInfoResponse.errno, null, userInfoResponse);
        }

        // The parsed counts are not passed on and the method never returns false; callers learn of
        // failure only through the exceptions above.
        return true;

    }

}
