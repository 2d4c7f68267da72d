/*
 * Turns the JSON body returned by the free-privilege query into a FreePrivilegeInfoResponse,
 * following the same steps as the report parser. Gson maps the body, library errors are rewrapped
 * as JSON or IO exceptions, and a null result is rejected. A nonzero errno is thrown as the
 * exception that NetworkErrorHandler builds.
 */
package com.baidu.netdisk.speed.io.parser;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.speed.io.modle.FreePrivilegeInfoResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 
 * 免费特权状态查询
 *
 */
public class SpeedInfoParser implements IApiResultParseable {

	private static final String TAG = "SpeedInfoParser";

	@Override
	public FreePrivilegeInfoResponse parse(ApiResponse response)
			throws JSONException, RemoteException, IOException {
		return parseFreePrivilegeInfo(response);

	}

	public FreePrivilegeInfoResponse parseFreePrivilegeInfo(ApiResponse response)
			throws IOException, RemoteException, JSONException {
		FreePrivilegeInfoResponse speedInfoResponse = null;
		try {
			speedInfoResponse = new Gson().fromJson(response.getContent(),
					FreePrivilegeInfoResponse.class);
			
			Logger2.d(TAG, "speedInfoResponse "+speedInfoResponse);

		} catch (JsonSyntaxException e) {
			// Malformed JSON maps to JSONException; the subclass catches come before
			// JsonParseException as Java requires.
			throw new JSONException(e.getMessage());
		} catch (JsonIOException e) {
			throw new IOException(e.getMessage());
		} catch (JsonParseException e) {
			throw new JSONException(e.getMessage());
		} catch (IllegalArgumentException e) {
			throw new JSONException(e.getMessage());
		}

		// Empty content makes Gson return null, which is turned here into a JSON error.
		if (speedInfoResponse == null) {
			throw new JSONException("SpeedInfoParser JsonParser is null.");
		}
		Logger2.d(TAG, "FreePrivilegeInfoResponse:" + speedInfoResponse);

		if (speedInfoResponse.errno == 0) {

		} else {
			throw NetworkErrorHandler.createException(
					speedInfoResponse.errno, null, speedInfoResponse);
		}
		// Only a reply with errno 0 is returned, so callers need not check errno again.
		return speedInfoResponse;
	}


}
