/*
 * Parses the user info response into UInfo with plain Gson, turning failures into checked
 * exceptions. If the body does not fit UInfo, errno is read from the raw JSON. An errno of 0 gives
 * a JSONException; any other value gives a NetworkErrorHandler exception, with an extra log line
 * for -6 when a bduss is stored. A parsed UInfo with a nonzero errno is also thrown, and on
 * success an extatus of 1 is rewritten to 2.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudimage.io.model.UInfo;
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
import org.json.JSONObject;

public class UInfoParser implements IApiResultParseable {
    private static final String TAG = "GetUInfoParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseUInfo(apiResponse);
    }

    public UInfo parseUInfo(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        String data = null;
        UInfo uInfo = null;

        try {
            data = apiResponse.getContent();
            KernelLog.d(TAG, "GetUInfoParser " + data);
            Gson gson = new Gson();
            uInfo = gson.fromJson(data, UInfo.class);
        } catch (JsonSyntaxException e) {
            // Not guarded: a body that is not a JSON object throws JSONException from here.
            JSONObject json = new JSONObject(data);
            int errno = json.optInt("errno");
            if (errno == 0)
                throw new JSONException(e.getMessage());
            if (errno == -6) {
                if (!TextUtils.isEmpty(AccountUtils.getInstance().getBduss()))
                    KernelLog.e(TAG, "bduss is invaldate");
            }
            KernelLog.d(TAG, "errno:" + errno);
            // No UInfo exists on this path, so the exception carries only the errno.
            throw NetworkErrorHandler.createException(errno, null, null);
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        if (uInfo == null) {
            throw new JSONException("GetUInfoParser JsonParser is null.");
        }

        if (0 != uInfo.errno) {
            throw NetworkErrorHandler.createException(uInfo.errno, null, uInfo);
        }

        // Only the value 1 is changed. For example, 0 and 2 pass through untouched, so callers
        // never see 1.
        if (uInfo.extatus == 1)
            uInfo.extatus = 2;

        return uInfo;
    }
}
