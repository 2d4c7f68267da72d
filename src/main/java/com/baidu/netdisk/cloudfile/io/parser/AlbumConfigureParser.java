/*
 * Turns an album-configuration API response into an AlbumConfigureInformation. It deserializes the
 * body with Gson, maps Gson failures onto the checked exceptions the parser interface declares,
 * and converts a non-zero errno into the exception built by NetworkErrorHandler.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.cloudfile.io.model.AlbumConfigureInformation;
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
 * Parses the album configuration response.
 */
public class AlbumConfigureParser implements IApiResultParseable {

    private static final String TAG = "GetAlbumConfigureParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException,
            RemoteException, IOException {
        return parseAlbumConfigure(response);
    }

    public AlbumConfigureInformation parseAlbumConfigure(ApiResponse restResponse) throws JSONException, RemoteException, IOException {
        AlbumConfigureInformation response;
        try {
            String responseStr = restResponse.getContent();
            KernelLog.d(TAG, "response:" + responseStr);
            // JsonSyntaxException and JsonIOException are subclasses of JsonParseException, so
            // they must be caught first; the last catch handles any other Gson parse failure.
            response = new Gson().fromJson(responseStr, AlbumConfigureInformation.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }
        // Gson returns null for an empty body, so that case is reported as an IOException instead
        // of returning a result.
        if (response == null) {
            throw new IOException("GetAlbumConfigureParser JsonParser is null.");
        }
        // A body that parses but carries a non-zero errno is raised with the parsed object
        // attached to the exception.
        if (response.errno != 0) {
            throw NetworkErrorHandler.createException(response.errno, null, response);
        }
        return response;
    }
}
