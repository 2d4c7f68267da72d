/*
 * Turns the body of a subtitle-list API response into its list of SubtitleInfo records. parse
 * delegates to parseSubtitleList. That method decodes the JSON into a SubtitleListResponse with
 * Gson and maps Gson failures onto the checked exceptions the parser interface declares. It also
 * throws the server error when errno is not zero.
 */
package com.baidu.netdisk.preview.video.model;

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
import java.util.ArrayList;

import org.json.JSONException;

public class SubtitleListParser implements IApiResultParseable {

    private static final String TAG = "SubtitleListParser";

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseSubtitleList(apiResponse);
    }

    public ArrayList<SubtitleInfo> parseSubtitleList(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        String content = apiResponse.getContent();
        SubtitleListResponse response = null;
        // JsonSyntaxException and JsonIOException are caught before their parent
        // JsonParseException, as Java requires. Syntax, other parse and IllegalArgumentException
        // failures become JSONException, I/O failures become IOException, and only the message is
        // kept.
        try {
            response = new Gson().fromJson(content, SubtitleListResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        Logger2.d(TAG, "SubtitleListParser:" + response);
        // Gson returns null for null or empty content, so an empty body ends here as a
        // JSONException.
        if (response == null) {
            throw new JSONException("SubtitleListParser JsonParser is null.");
        }
        // A non-zero errno becomes whatever exception NetworkErrorHandler builds for that code,
        // with the whole response passed along.
        if (response.errno != 0) {
            throw NetworkErrorHandler.createException(response.errno, null, response);
        }
        // May be null when the body has no records key.
        return response.records;
    }
}
