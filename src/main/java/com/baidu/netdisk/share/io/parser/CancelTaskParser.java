/*
 * Decodes a cancel-task response into a CancelRestTaskResponse with Gson and returns it when both
 * errorCode and errno are zero. parse delegates to parseCancelRestTask; a malformed body surfaces
 * as JSONException, a Gson I/O failure as IOException, and a server-side error as the exception
 * NetworkErrorHandler creates from the first non-zero code.
 */
package com.baidu.netdisk.share.io.parser;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.share.io.model.CancelRestTaskResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class CancelTaskParser implements IApiResultParseable {
    private static final String TAG = "CancelTaskRestParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseCancelRestTask(response);
    }

    public CancelRestTaskResponse parseCancelRestTask(ApiResponse response) throws JSONException, RemoteException, IOException {
        CancelRestTaskResponse cancelTaskRestResponse;
        try{
            String result = response.getContent();
            cancelTaskRestResponse= new Gson().fromJson(result, CancelRestTaskResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            // JsonIOException is the one Gson failure mapped to IOException rather than
            // JSONException, so it reaches callers through the IOException path.
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        KernelLog.d(TAG, "CancelTaskRestResponse:" + cancelTaskRestResponse);
        // A null result, such as one from null content, is reported as a JSONException rather than
        // returned.
        if (cancelTaskRestResponse == null) {
            throw new JSONException("CancelTaskRestParser JsonParser is null.");
        }
        // A non-zero value in either field fails; the code passed on is errorCode if set, else
        // errno, so errorCode 0 with errno 3 gives 3.
        if(cancelTaskRestResponse.errorCode != 0 || cancelTaskRestResponse.errno != 0){
            throw NetworkErrorHandler.createException(cancelTaskRestResponse.errorCode != 0
                                    ? cancelTaskRestResponse.errorCode : cancelTaskRestResponse.errno, null, cancelTaskRestResponse);
        }
        return cancelTaskRestResponse;
    }
}
