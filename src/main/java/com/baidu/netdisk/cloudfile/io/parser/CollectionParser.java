/*
 * Decodes a collection API reply into a CollectionResponse and returns it whole when errno is
 * zero. The body is logged first, and Gson syntax and IO failures become JSONException and
 * IOException. A missing object or a nonzero errno ends the call with an exception, so a returned
 * value always has errno 0.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.cloudfile.io.model.CollectionResponse;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class CollectionParser implements IApiResultParseable {
	private static final String TAG = "CollectionParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseResponse(response);
    }
	
	public CollectionResponse parseResponse(
			final ApiResponse response) throws JSONException,
			RemoteException, IOException{
		CollectionResponse collectionResponse = null;
		try {
            String content = response.getContent();
            Logger2.d(TAG, "collection content:" + content);
            
            Gson gson = new Gson();
            collectionResponse = gson.fromJson(content, CollectionResponse.class);
		} catch (JsonSyntaxException e) {
			throw new JSONException(e.getMessage());
		} catch (JsonIOException e) {
			throw new IOException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
		}
		
		if(collectionResponse == null){
			// An empty result here is a JSONException, unlike the IOException used by some sibling
			// parsers.
			throw new JSONException("CollectionParserJsonParser is null.");
		}else if(collectionResponse.errno != 0){
			throw NetworkErrorHandler.createException(collectionResponse.errno, null, collectionResponse);
		}else{
			return collectionResponse;
		}
	}
}
