/*
 * Deserializes a task-progress API reply into a QueryRestTaskProgressResponse via Gson. parse only
 * forwards to parseTaskProgress; that method maps Gson failures onto the declared checked
 * exceptions, refuses a null result and, when either error field is nonzero, throws the exception
 * NetworkErrorHandler.createException builds, passing the response along.
 */
package com.baidu.netdisk.share.io.parser;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.share.io.model.QueryRestTaskProgressResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class QueryTaskProgressParser implements IApiResultParseable {
    private static final String TAG = "QueryTaskRestProgressParser";

    @Override
    public Object parse(final ApiResponse response) throws JSONException, RemoteException, IOException {
        return this.parseTaskProgress(response);
    }

    public QueryRestTaskProgressResponse parseTaskProgress(final ApiResponse response) throws JSONException,
                    RemoteException, IOException {
        String content = null;
        QueryRestTaskProgressResponse restTaskProgress = null;
        try {
            content = response.getContent();
            Logger2.debug(TAG, "content=" + content);
            Gson gson = new Gson();
            // Catch order matters because JsonSyntaxException and JsonIOException extend
            // JsonParseException; stream problems surface as IOException, malformed JSON as
            // JSONException.
            restTaskProgress = gson.fromJson(content, QueryRestTaskProgressResponse.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        }  catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        Logger2.debug(TAG, "QueryTaskRestResponse:" + restTaskProgress);
        // Null comes back from Gson when content is null or empty.
        if (restTaskProgress == null) {
            throw new JSONException("QueryTaskRestProgressParser JsonParser is null.");
        }
        // A nonzero errorCode is reported in preference to errno; errorCode 0 with errno 2 reports
        // 2, while errorCode 4 with errno 2 reports 4. Success needs both to be 0.
        if (restTaskProgress.errorCode != 0 || restTaskProgress.errno != 0) {
            throw NetworkErrorHandler.createException(restTaskProgress.errorCode != 0 ? restTaskProgress.errorCode
                            : restTaskProgress.errno, null, restTaskProgress);
        }

        return restTaskProgress;
    }
}
