/*
 * Turns the JSON body returned by the report call into a success flag. Gson maps the body to
 * ReportInfoResponse, and library errors are rewrapped as JSON or IO exceptions. A nonzero errno
 * becomes the exception built by NetworkErrorHandler. The reply carries only the base fields, so
 * errno alone decides the outcome.
 */
package com.baidu.netdisk.speed.io.parser;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.speed.io.modle.ReportInfoResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

/**
 * 
 * 上报服务器调用后的返回解析类
 *
 */
public class ReportSpeedParser implements IApiResultParseable {

	private static final String TAG = "ReportSpeedParser";

	@Override
	public Boolean parse(ApiResponse response) throws JSONException,
			RemoteException, IOException {
		return parseReportResponse(response);

	}

	public Boolean parseReportResponse(ApiResponse response)
			throws IOException, RemoteException, JSONException {
		ReportInfoResponse reportResponse = null;
		try {
			reportResponse = new Gson().fromJson(response.getContent(),
					ReportInfoResponse.class);
			
			Logger2.d(TAG, "speedInfoResponse "+reportResponse);

		} catch (JsonSyntaxException e) {
			// JsonSyntaxException and JsonIOException extend JsonParseException, so they must be
			// caught before it; IO problems map to IOException and all other failures to
			// JSONException.
			throw new JSONException(e.getMessage());
		} catch (JsonIOException e) {
			throw new IOException(e.getMessage());
		} catch (JsonParseException e) {
			throw new JSONException(e.getMessage());
		} catch (IllegalArgumentException e) {
			throw new JSONException(e.getMessage());
		}

		// Gson returns null for empty content, which is reported here as a JSON error.
		if (reportResponse == null) {
			throw new JSONException("ReportSpeedParser JsonParser is null.");
		}
		Logger2.d(TAG, "reportResponse:" + reportResponse);

		if (reportResponse.errno == 0) {

		} else {
			throw NetworkErrorHandler.createException(
					reportResponse.errno, null, reportResponse);
		}
		// Reached only when errno is 0, so this method never returns false.
		return true;
	}


}
