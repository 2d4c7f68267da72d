/*
 * Turns the latest-version JSON body into a Long. Gson reads it into ResourceVersionResponse, and
 * Gson failures are rethrown as the JSONException or IOException the parser interface declares. A
 * null result or a nonzero errno raises an error. Otherwise the version field is returned, boxed
 * as Long.
 */
package com.baidu.netdisk.strengthenapp.io.parser;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.strengthenapp.io.model.ResourceVersionResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class ResourceVersionParser implements IApiResultParseable {

    private static final String TAG = "ResourceVersionParser";

    @Override
    public Long parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseVersion(response);
    }

    public Long parseVersion(ApiResponse response) throws JSONException, RemoteException, IOException {
        ResourceVersionResponse versionResponse;
        try {
            final String content = response.getContent();
            final Gson gson = new Gson();
            versionResponse = gson.fromJson(content, ResourceVersionResponse.class);
        } catch (JsonSyntaxException exception) {
            throw new JSONException(exception.getMessage());
        } catch (JsonIOException exception) {
            throw new IOException(exception.getMessage());
        } catch (JsonParseException exception) {
            throw new JSONException(exception.getMessage());
        } catch (IllegalArgumentException exception) {
            throw new JSONException(exception.getMessage());
        }

        Logger2.d(TAG, "ResourceVersion:" + versionResponse);
        if (versionResponse == null) {
            throw new JSONException("ResourceVersionParser JsonParser is null.");
        }

        // A nonzero errno becomes an exception built by NetworkErrorHandler from the errno and the
        // response, and version is never read in that case.
        if (versionResponse.errno != 0) {
            throw NetworkErrorHandler.createException(versionResponse.errno, null, versionResponse);
        }

        return versionResponse.version;
    }
}
