/*
 * Decodes a magnet-info query response into a QueryMagnetInfoResponse with Gson and returns it
 * only when errorCode and errno are both zero. parse delegates to parseQueryMagnetInfo, which maps
 * Gson failures to JSONException or IOException, treats a null decode as a JSONException, and
 * otherwise raises the exception NetworkErrorHandler creates for the first non-zero code.
 */
package com.baidu.netdisk.share.io.parser;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.share.io.model.QueryMagnetInfoResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class MagnetInfoParser implements IApiResultParseable {
    private static final String TAG = "QueryMagnetInfoParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseQueryMagnetInfo(response);
    }

    public QueryMagnetInfoResponse parseQueryMagnetInfo(ApiResponse response) throws JSONException, RemoteException, IOException {
        QueryMagnetInfoResponse queryMagnetInfoResponse;
        try {
            String result = response.getContent();
            // Raw content is logged before decoding so it is available when parsing fails.
            KernelLog.d(TAG, "QueryMagnetInfoResponse content:" + result);
            queryMagnetInfoResponse = new Gson().fromJson(result, QueryMagnetInfoResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // Unlike most sibling parsers, the null check comes before the decoded object is logged,
        // so only non-null results reach the log.
        if (queryMagnetInfoResponse == null) {
            throw new JSONException("QueryMagnetInfoParser JsonParser is null.");
        }
        KernelLog.d(TAG, "QueryMagnetInfoResponse:" + queryMagnetInfoResponse);
        // For example, errorCode 0 with errno 8 reports 8, and errorCode 2 with any errno reports
        // 2.
        if(queryMagnetInfoResponse.errorCode != 0 || queryMagnetInfoResponse.errno != 0){
            throw NetworkErrorHandler.createException(queryMagnetInfoResponse.errorCode != 0
                                            ? queryMagnetInfoResponse.errorCode : queryMagnetInfoResponse.errno, null, queryMagnetInfoResponse);

        }
        return queryMagnetInfoResponse;
    }
}
