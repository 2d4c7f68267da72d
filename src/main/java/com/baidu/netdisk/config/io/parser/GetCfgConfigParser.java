/*
 * Turns a config API response into its list of ConfigResponse entries. parseResponse is the entry
 * point used by the request executor and just delegates to parse. parse reads the body, maps it
 * with Gson onto ConfigsResponse and checks errno. Failures come out as checked exceptions: body
 * and JSON problems as JSONException, Gson I/O problems as IOException, and a non-zero errno as
 * the exception NetworkErrorHandler builds.
 */
package com.baidu.netdisk.config.io.parser;

import com.baidu.netdisk.config.io.response.ConfigResponse;
import com.baidu.netdisk.config.io.response.ConfigsResponse;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

public class GetCfgConfigParser implements IApiResultParseable {
    private static final String TAG = "GetCfgConfigParser";

    public Object parseResponse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parse(response);
    }

    public List<ConfigResponse> parse(ApiResponse response) throws JSONException, RemoteException,
            IOException {
        String clientResponse = null;
        try {
            clientResponse = response.getContent();
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        Logger2.d(TAG, "response:" + clientResponse);
        if (clientResponse == null) {
            throw new JSONException("response is null");
        }
        try {
            Gson gson = new Gson();
            ConfigsResponse result = gson.fromJson(clientResponse, ConfigsResponse.class);
            // Gson yields null for an empty body, which is reported as a parse failure.
            if (result == null) {
                throw new JSONException("GetCfgConfigParser JsonParser is null.");
            }
            // Only errno 0 counts as success; any other code becomes the exception built from that
            // code and the whole response.
            if (result.errno != 0) {
                throw NetworkErrorHandler.createException(result.errno, null, result);
            }
            Logger2.d(TAG, "ConfigsResponse:" + result);
            // Can be null when the body has no "list" field.
            return result.configs;
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (NullPointerException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
    }
}
