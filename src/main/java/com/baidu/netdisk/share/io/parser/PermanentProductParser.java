/*
 * Checks the outcome of a request whose body is decoded only for its error fields. The content is
 * decoded with Gson into a RestResponse, and parsePresentOfflineDownloadPrivilege throws when the
 * result is null or when errorCode or errno is non-zero. Its return type is Void, so success is
 * signalled only by returning without an exception.
 */
package com.baidu.netdisk.share.io.parser;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.share.io.model.RestResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class PermanentProductParser implements IApiResultParseable {
    private static final String TAG = "PresentOfflineDownloadPrivilegeParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parsePresentOfflineDownloadPrivilege(response);
    }

    public Void parsePresentOfflineDownloadPrivilege(ApiResponse response) throws JSONException, RemoteException, IOException {
        RestResponse restResponse;
        try{
            String result = response.getContent();
            // The body is logged before decoding so it can be seen even if Gson throws.
            KernelLog.d(TAG, "content = " + result);
            restResponse = new Gson().fromJson(result, RestResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (restResponse == null) {
            throw new JSONException("PresentOfflineDownloadPrivilegeParser content is null.");
        }
        if(restResponse.errorCode != 0 || restResponse.errno != 0){
            // The reported code is errorCode if it is non-zero, otherwise errno; errorCode 0 with
            // errno 5 reports 5.
            throw NetworkErrorHandler.createException(restResponse.errorCode != 0
                                    ? restResponse.errorCode : restResponse.errno, null, restResponse);
        }
        // null is the only value a Void method can return.
        return null;
    }
}
