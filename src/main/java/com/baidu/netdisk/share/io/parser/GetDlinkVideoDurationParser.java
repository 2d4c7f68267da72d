/*
 * Reads the video duration out of a dlink video response. The body is decoded with Gson into a
 * GetDlinkVideoResolutionResponse; a null result or a non-zero errno raises an exception, and
 * otherwise the duration string of its info field is returned. parse delegates to
 * parseDlinkVideoDuration.
 */
package com.baidu.netdisk.share.io.parser;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.share.io.model.GetDlinkVideoResolutionResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class GetDlinkVideoDurationParser implements IApiResultParseable {
    private static final String TAG = "GetDlinkVideoDurationParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseDlinkVideoDuration(response);
    }

    public String parseDlinkVideoDuration(ApiResponse response) throws JSONException, RemoteException, IOException {

        GetDlinkVideoResolutionResponse information;
        try {
            String result = response.getContent();
            KernelLog.d(TAG, "GetDlinkParser:" + result);
            information = new Gson().fromJson(result, GetDlinkVideoResolutionResponse.class);

            // The checks run inside the try and before the response is logged below, so a failed
            // response is never logged as parsed.
            if (information == null) {
                throw new JSONException("GetDlinkVideoDurationParser JsonParser is null.");
            }

            if (information.errno != 0) {
                // Only errno is checked; the code and the decoded response go to
                // NetworkErrorHandler to build the exception.
                throw NetworkErrorHandler.createException(information.errno, null, information);
            }
            KernelLog.d(TAG, "GetDlinkVideoResolutionParser:" + information);
            // Only the duration string is handed back; the rest of the decoded response is
            // dropped.
            return information.info.duration;

        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
    }
}
