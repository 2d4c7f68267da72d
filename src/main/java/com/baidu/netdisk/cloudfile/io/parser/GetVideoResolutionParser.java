/*
 * Decodes a video resolution response with Gson and returns its info entries as a new list of
 * VideoDurationMetas. The null and errno checks sit inside the try, right after decoding. Gson
 * failures become JSONException, or IOException for I/O errors.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import com.baidu.netdisk.cloudfile.io.model.GetPcsVideoResolutionResponse;
import com.baidu.netdisk.cloudfile.io.model.VideoDurationMetas;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class GetVideoResolutionParser implements IApiResultParseable {

    private static final String TAG = "GetVideoResolutionParser";

    public GetVideoResolutionParser() {
    }

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseVideoResolution(response);
    }

    public ArrayList<VideoDurationMetas> parseVideoResolution(ApiResponse response)
        throws JSONException, RemoteException, IOException {

        try {
            GetPcsVideoResolutionResponse parser;
            String responseContent = response.getContent();
            KernelLog.d(TAG, "GetDlinkParser:" + responseContent);
            Gson gson = new Gson();
            parser = gson.fromJson(responseContent, GetPcsVideoResolutionResponse.class);
            // An empty body makes Gson return null, which is reported as JSONException.
            if (parser == null) {
                throw new JSONException("GetVideoResolutionParser JsonParser is null.");
            }
            // A nonzero errno throws the server exception before any entry is copied.
            if (parser.errno != 0) {
                throw NetworkErrorHandler.createException(parser.errno, null, parser);
            }

            KernelLog.d(TAG, "GetPcsVideoResolutionParser:" + parser);
            // The entries are copied into a new list in response order, so the caller can change
            // that list without touching the decoded response.
            ArrayList<VideoDurationMetas> videoDurationMetas = new ArrayList<VideoDurationMetas>();
            for (VideoDurationMetas metas : parser.info) {
                videoDurationMetas.add(metas);
                KernelLog.d(TAG, "duration:" + metas.duration);
            }
            return videoDurationMetas;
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
