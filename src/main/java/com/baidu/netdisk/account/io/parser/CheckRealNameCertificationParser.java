/*
 * Parses the real-name certification check reply with Gson into
 * CheckRealNameCertificationResponse. Gson failures become JSONException or IOException, and a
 * null result becomes IOException. A nonzero errno becomes the exception built by
 * NetworkErrorHandler, so only an errno of 0 returns the object.
 */
package com.baidu.netdisk.account.io.parser;

import com.baidu.netdisk.account.io.model.CheckRealNameCertificationResponse;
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

public class CheckRealNameCertificationParser implements IApiResultParseable {
    private static final String TAG = "CheckRealNameCertificationParser";

    @Override
    public Object parse(final ApiResponse response) throws JSONException, RemoteException, IOException {

        return parseResponse(response);
    }

    /**
     * Catch order matters here. JsonSyntaxException and JsonIOException both extend
     * JsonParseException, so they must come before it. Gson returns null for a null or empty body,
     * and the null check below reports that as an IOException. An IOException from getContent
     * propagates unchanged.
     */
    public CheckRealNameCertificationResponse parseResponse(
            final ApiResponse response) throws JSONException, RemoteException, IOException {
        CheckRealNameCertificationResponse result = null;
        try {
            String rawText = response.getContent();
            KernelLog.d(TAG, "DBG response:" + rawText);
            Gson gson = new Gson();
            result = gson.fromJson(rawText, CheckRealNameCertificationResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (result == null) {
            throw new IOException(TAG + " JsonParser is null.");
        }
        if (result.errno != 0) {
            throw NetworkErrorHandler.createException(result.errno, null, result);
        }
        return result;
    }
}
