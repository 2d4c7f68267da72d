/*
 * Decodes a share image person response with Gson and returns it. Every decode failure is only
 * logged, leaving the result null, which is then reported as a JSONException. A decoded response
 * with a nonzero errno is turned into the network handler's exception for that code.
 */
package com.baidu.netdisk.sharecloudimage.parser;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.sharecloudimage.model.ShareImagePersonResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class ShareImagePersonParser implements IApiResultParseable {
    private static final String TAG = "ListPersonFaceParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parsePersonResponse(response);
    }

    public ShareImagePersonResponse parsePersonResponse(ApiResponse response) throws RemoteException, JSONException {
        ShareImagePersonResponse result = null;
        // The catches below only log, so any failure falls through with result still null.
        try {
            final String data = response.getContent();
            Logger2.d(TAG, "data = " + data);
            result = new Gson().fromJson(data, ShareImagePersonResponse.class);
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
        // A null result, whether from a caught failure or from Gson returning null, becomes one
        // JSONException naming this parser.
        if (null == result) {
            throw new JSONException(TAG + " JsonParser is null.");
        }
        // A decoded response is still rejected when errno is nonzero, and the response is passed
        // along with the code.
        if (0 != result.errno) {
            throw NetworkErrorHandler.createException(result.errno, null, result);
        }

        return result;
    }
}
