/*
 * Turns the raw reply to a similarity report into an UploadSimilarityResponse or an exception.
 * parse delegates to parseResponse. parseResponse reads the body text, logs it, decodes it with
 * Gson, then checks two things in order: that decoding produced an object, and that its errno is
 * zero.
 */
package com.baidu.netdisk.similarity.io.parser;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.similarity.io.model.UploadSimilarityResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import org.json.JSONException;

public class UploadSimilarityParser  implements IApiResultParseable {

    private static final String TAG = "UploadSimilarityParser";

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseResponse(response);
    }

    public UploadSimilarityResponse parseResponse(ApiResponse response) throws JSONException, RemoteException, IOException {

        // Stays null if any caught exception fires, so every decoding failure ends at the null
        // check below.
        UploadSimilarityResponse uploadInfo = null;
        try {
            String data = response.getContent();
            Logger2.d(TAG, "data = " + data);
            Gson gson = new Gson();
            // fromJson also returns null for an empty body, which is reported the same way as a
            // syntax error.
            uploadInfo = gson.fromJson(data, UploadSimilarityResponse.class);
        } catch (JsonSyntaxException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (JsonIOException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (JsonParseException e) {
            Logger2.d(TAG, e.getMessage(), e);
        } catch (IllegalArgumentException ex) {
            Logger2.d(TAG, ex.getMessage(), ex);
        } catch (IOException e) {
            Logger2.d(TAG, e.getMessage(), e);
        }
        // Every failed or empty decode surfaces to the caller as this one JSONException. The
        // logged message above is the only trace of the cause.
        if (uploadInfo == null) {
            throw new JSONException(
                    "UploadSimilarityParser JsonParser is null.");
        }
        // A nonzero errno, e.g. 2, is handed to NetworkErrorHandler together with the parsed
        // object, and the exception it builds is thrown in place of a result.
        if (uploadInfo.errno != 0) {
            throw NetworkErrorHandler.createException(
                    uploadInfo.errno, null, uploadInfo);
        }
        return uploadInfo;
    }
}
