/*
 * Decodes a task-list response into a ListRestTaskResponse with Gson and returns it when neither
 * errorCode nor errno is set. parse delegates to parseListRestTask; Gson errors are rethrown as
 * JSONException, or as IOException for JsonIOException, and a null decode result also becomes a
 * JSONException.
 */
package com.baidu.netdisk.share.io.parser;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.share.io.model.ListRestTaskResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class ListTaskParser implements IApiResultParseable {
    private static final String TAG = "ListTaskRestParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseListRestTask(response);
    }

    public ListRestTaskResponse parseListRestTask(ApiResponse response) throws JSONException, RemoteException, IOException {
        ListRestTaskResponse listTaskRestResponse;
        try{
        	String result = response.getContent();
        	// The raw body is logged first, so malformed content can be seen even when Gson then
        	// throws.
        	KernelLog.d(TAG, "result=" + result);
            listTaskRestResponse= new Gson().fromJson(result, ListRestTaskResponse.class);

		} catch (JsonSyntaxException e) {
			throw new JSONException(e.getMessage());
		} catch (JsonIOException e) {
			throw new IOException(e.getMessage());
		} catch (JsonParseException e) {
			throw new JSONException(e.getMessage());
		} catch (IllegalArgumentException e) {
			throw new JSONException(e.getMessage());
		}
		// The decoded object is logged before the null check, so a null result appears in the log
		// as the text null.
		KernelLog.d(TAG, "ListTaskRestResponse:" + listTaskRestResponse);
		if (listTaskRestResponse == null) {
			throw new JSONException("ListTaskRestParser JsonParser is null.");
		}
		// A failure carries errorCode when it is non-zero, else errno: errorCode 0 with errno 6
		// yields 6, and errorCode 1 with errno 6 yields 1.
		if(listTaskRestResponse.errorCode != 0 || listTaskRestResponse.errno != 0){
			throw NetworkErrorHandler.createException(
                    listTaskRestResponse.errorCode != 0? listTaskRestResponse.errorCode : listTaskRestResponse.errno, null, listTaskRestResponse);
		}
        return listTaskRestResponse;
    }
}
