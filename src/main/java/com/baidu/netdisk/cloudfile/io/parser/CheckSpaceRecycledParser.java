/*
 * Reads the reply to a recycled-space check and reduces it to a boolean. The body is logged and
 * decoded with Gson into CheckSpaceRecycledResponse. Gson failures are mapped to JSONException or
 * IOException, and any nonzero errno is thrown as a NetworkErrorHandler exception.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.cloudfile.io.model.CheckSpaceRecycledResponse;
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

public class CheckSpaceRecycledParser implements IApiResultParseable {
	private static final String TAG = "CheckSpaceRecycledParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        // Lets the parser be used through the generic interface, with the result as a boxed
        // Boolean.
        return parseResponse(response);
    }
    
    public Boolean parseResponse(final ApiResponse response) throws JSONException, RemoteException, IOException {
        CheckSpaceRecycledResponse jsonCreate = null;
        try {
            String content = response.getContent();
            Logger2.d(TAG, "response:" +  content);
            Gson gson = new Gson();
            jsonCreate = gson.fromJson(content, CheckSpaceRecycledResponse.class);
        } catch (JsonSyntaxException e) {
			throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
			throw new IOException(e.getMessage());
        } catch (JsonParseException e){
			throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
			throw new JSONException(e.getMessage());
        }
        // A null result, as Gson gives for null content, is reported as IOException rather than
        // JSONException.
        if(jsonCreate == null) {
            throw new IOException("CheckSpaceRecycledParser JsonParser is null.");
        } else if(jsonCreate.errno != 0) {
            throw NetworkErrorHandler.createException(jsonCreate.errno, null, jsonCreate);
        } else {
            // Only a flag of exactly 1 means true; for example, 0 or 2 both give false.
            return jsonCreate.flag == 1;
        }
    }
}
