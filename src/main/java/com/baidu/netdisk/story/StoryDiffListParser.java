/*
 * Reads the body of a story-diff API reply with Gson and returns a StoryDiffResponse. Gson
 * failures are turned into the checked exceptions the network layer expects. A body that does not
 * fit the model is checked for a nonzero errno, which is raised as a server exception.
 */
package com.baidu.netdisk.story;

import android.content.ContentResolver;

import com.baidu.netdisk.cloudimage.io.model.StoryDiffResponse;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.ServerExceptionFactory;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class StoryDiffListParser implements IApiResultParseable {
    private static final String TAG = "StoryDiffListParser";
    /**
     * Fetched when the parser is constructed, so BaseApplication must already be set up.
     */
    private ContentResolver mContentResolver = BaseApplication.getInstance().getContentResolver();

    @Override // com.baidu.netdisk.network.parser.IApiResultParseable
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        // The parser interface returns Object, so all parsing is handed to the typed method.
        return parseStoryDiff(response);
    }

    public StoryDiffResponse parseStoryDiff(ApiResponse response) throws JSONException, RemoteException, IOException {
        String content = null;
        StoryDiffResponse result;
        try {
            content = response.getContent();
            Logger2.i(TAG, "StoryDiffResponse data = " + content);
            // Gson returns null for a null or empty body instead of throwing; that case is caught
            // by the null check further down.
            result = new Gson().fromJson(content, StoryDiffResponse.class);
            Logger2.i(TAG, "StoryDiffResponse2 data = " + result);
        } catch (JsonSyntaxException e) {
            // a server error body does not match the model; report its errno instead
            int errno = new JSONObject(content).optInt("errno");
            // If the body is not a JSON object, the JSONObject constructor throws JSONException
            // itself. An errno of 0 or a missing errno falls through to a plain JSONException.
            if (errno != 0) {
                throw ServerExceptionFactory.create(errno, null, null);
            }
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            // An I/O failure inside Gson is reported as an IOException rather than as a parse
            // error.
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            // JsonSyntaxException and JsonIOException both extend JsonParseException, so their
            // handlers must come before this general one.
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (result == null) {
            throw new JSONException("StoryDiffListParser JsonParser is null.");
        }
        Logger2.d(TAG, "Parse result StoryDiffResponse = " + result.toString());
        return result;
    }
}
