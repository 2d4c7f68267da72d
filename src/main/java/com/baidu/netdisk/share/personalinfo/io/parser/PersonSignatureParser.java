/*
 * Turns a reply from the profile edit endpoint into a DefaultResponse. It returns the response
 * only when errno is 0 and otherwise throws the exception NetworkErrorHandler builds for that
 * code.
 */
package com.baidu.netdisk.share.personalinfo.io.parser;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.network.response.DefaultResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class PersonSignatureParser implements IApiResultParseable {

    private static final String TAG = "PersonSignatureParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseDefaultResponse(apiResponse);
    }

    public DefaultResponse parseDefaultResponse(ApiResponse apiResponse) throws JSONException, RemoteException,
            IOException {
        DefaultResponse defaultResponse = null;
        // Unlike the other parsers, parse failures and the IOException from reading the content
        // are only logged. defaultResponse then stays null, so every such failure surfaces as the
        // JSONException below, and the original message appears only in the log.
        try {
            String data = apiResponse.getContent();
            Logger2.d(TAG, "data = " + data);
            Gson gson = new Gson();
            defaultResponse = gson.fromJson(data, DefaultResponse.class);
        } catch (JsonSyntaxException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (IOException e) {
            Logger2.d(TAG, e.getMessage(), e);
        }
        // Reached both when Gson failed and when it returned null for an empty body.
        if (defaultResponse == null) {
            throw new JSONException("PersonSignatureParser JsonParser is null.");
        }
        // errno is checked only after the null test, so a missing body never reaches
        // createException.
        if (defaultResponse.errno != 0) {
            throw NetworkErrorHandler.createException(defaultResponse.errno, null, defaultResponse);
        }

        return defaultResponse;

    }

}
