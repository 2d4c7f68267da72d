/*
 * Turns a link-info response into a string. The content is parsed with Gson into
 * ConversationLinkInfoResponse. Gson failures and IllegalArgumentException become JSONException,
 * except JsonIOException, which becomes IOException. A null result or a nonzero errno throws, the
 * latter through NetworkErrorHandler. Otherwise the response's jsonObject field is serialized back
 * to text and returned.
 */
package com.baidu.netdisk.sharedirectory.io.parser;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.sharedirectory.io.parser.mode.ConversationLinkInfoResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class GetConversationLinkInfoParser implements IApiResultParseable<String> {

	private static final String TAG = "GetConversationLinkInfoParser";

	@Override
	public String parse(final ApiResponse response) throws JSONException, RemoteException, IOException {
		return parseLinkInfo(response);
	}

	public String parseLinkInfo(final ApiResponse response) throws JSONException, RemoteException, IOException {
		ConversationLinkInfoResponse linkInfo;
		try {
			final String result = response.getContent();
			Logger2.d(TAG, "SD DBG response:" + result);
			linkInfo = new Gson().fromJson(result, ConversationLinkInfoResponse.class);
		} catch (JsonSyntaxException e) {
			throw new JSONException(e.getMessage());
		} catch (JsonIOException e) {
			throw new IOException(e.getMessage());
		} catch (JsonParseException e) {
			throw new JSONException(e.getMessage());
		} catch (IllegalArgumentException e) {
			throw new JSONException(e.getMessage());
		}

		if (linkInfo == null) {
			throw new JSONException("GetConversationLinkInfoParser JsonParser is null.");
		} else if (linkInfo.errno != 0) {
			throw NetworkErrorHandler.createException(linkInfo.errno, null, linkInfo);
		}
		// Only the jsonObject part of the response is returned, as its string form, not the whole
		// response.
		return linkInfo.jsonObject.toString();
	}
}
