/*
 * Parses the server reply to a directory creation into a CreateFileResponse. The content is read
 * and logged before Gson decoding, and the decoded object is logged at info level. The object is
 * returned only when errno is zero. Gson failures become JSONException or IOException, and a
 * nonzero errno becomes the exception built by NetworkErrorHandler.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.cloudfile.io.model.CreateFileResponse;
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

import org.json.JSONException;

public class CreateDirectoryParser implements IApiResultParseable {

    private static final String TAG = "CreateDirectoryParser";

    private String mBduss;

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        // Returns the typed CreateFileResponse through the interface's Object result.
        return parseResponse(response);
    }
    
    public CreateDirectoryParser(String bduss) {
        mBduss = bduss;
    }

    public CreateFileResponse parseResponse(final ApiResponse response) throws JSONException, RemoteException, IOException{
    	CreateFileResponse createFileResponse = null;
		// Read outside the try, so an exception raised by getContent is not converted like the
		// Gson failures below.
		String content = response.getContent();
		Logger2.d(TAG, content);
		try {
			Gson gson = new Gson();
			createFileResponse = gson.fromJson(content, CreateFileResponse.class);
		} catch (JsonSyntaxException e) {
			throw new JSONException(e.getMessage());
		} catch (JsonIOException e) {
			throw new IOException(e.getMessage());
		} catch (JsonParseException e) {
			throw new JSONException(e.getMessage());
		} catch (IllegalArgumentException e) {
			throw new JSONException(e.getMessage());
		}
		// Runs before the null check, so a failed decode logs the text null before the
		// JSONException is thrown.
		Logger2.i(TAG, "createFileResponse:" + createFileResponse);
		if (createFileResponse == null) {
			throw new JSONException("CreateDirectoryParser JsonParser is null.");
		}else if(createFileResponse.errno != 0){
			throw NetworkErrorHandler.createException(createFileResponse.errno, null, createFileResponse);
		}else{
			return createFileResponse;
		}

    }
}
