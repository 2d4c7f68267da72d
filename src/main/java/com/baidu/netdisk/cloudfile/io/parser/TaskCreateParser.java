/*
 * Checks the reply to a task creation request and returns nothing on success. The body is decoded
 * as a DefaultResponse but held as BaseResponse, because only errno is inspected. Gson failures
 * become JSONException or IOException, and an absent object becomes JSONException. A nonzero errno
 * is thrown as the exception built by NetworkErrorHandler.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.netdisk.network.response.DefaultResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class TaskCreateParser implements IApiResultParseable {
	private static final String TAG = "CreateTaskParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        // Returns the Void result, which is null, through the interface's Object signature.
        return parseResponse(response);
    }
    
    public Void parseResponse(final ApiResponse response) throws JSONException, RemoteException, IOException {
        
        BaseResponse taskResponse = null;
        try {
            Gson gson = new Gson();
            taskResponse = gson.fromJson(response.getContent(), DefaultResponse.class);
        } catch (JsonSyntaxException e) {
			throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
			throw new IOException(e.getMessage());
        } catch (JsonParseException e){
			throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
			throw new JSONException(e.getMessage());
        }
        
        // Logs the decoded object rather than the raw body, and only after decoding has succeeded.
        Logger2.d(TAG, "CreateTaskParser:" + taskResponse);
        
        if(taskResponse == null) {
            throw new JSONException("CreateTaskParser JsonParser is null.");
        }else if(taskResponse.errno != 0) {
            throw NetworkErrorHandler.createException(taskResponse.errno, null, taskResponse);
        }
        
        // Void allows only null, so success is signalled solely by returning without an exception.
        return null;
    }
}
