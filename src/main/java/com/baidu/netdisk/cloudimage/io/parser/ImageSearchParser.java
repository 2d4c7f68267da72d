/*
 * Turns an image-search reply into a list of database insert operations for the images it
 * contains. The body is parsed with a Gson built by GsonProvider, and Gson failures are rethrown
 * as JSONException or IOException. A missing result or a non-zero errno ends with an exception and
 * builds no operations. Each remaining image with a positive fsId and a non-empty path becomes one
 * insert built by a CloudImageProviderHelper. The operations are returned, not applied.
 */
package com.baidu.netdisk.cloudimage.io.parser;

import android.content.ContentProviderOperation;
import android.text.TextUtils;

import com.baidu.netdisk.cloudimage.io.model.CloudImage;
import com.baidu.netdisk.cloudimage.io.model.CloudImageSearch;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageProviderHelper;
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

/**
 * 搜图返回结果的解析类
 * 
 */
public class ImageSearchParser implements IApiResultParseable {

    private static final String TAG = "ImageSearchParser";
    /**
     * Passed to every CloudImageProviderHelper this parser creates, so the inserts it builds are
     * tied to this value.
     */
    private String mBduss;

    public ImageSearchParser(String bduss) {
        mBduss = bduss;
    }

    public ArrayList<ContentProviderOperation> parseImageSearch(ApiResponse apiResponse)
            throws JSONException, RemoteException, IOException {
        String response = apiResponse.getContent();
        Logger2.d(TAG, "response = " + response);

        CloudImageSearch imageSearch = null;
        // JsonIOException becomes IOException, and the other Gson and argument errors become
        // JSONException, so callers of parse see only the declared exception types.
        try {
            Gson gson = new GsonProvider().create();
            imageSearch = gson.fromJson(response, CloudImageSearch.class);
        } catch (JsonSyntaxException e) {
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // Gson yields null when the body is null, which ends up here as a JSONException.
        if (imageSearch == null) {
            throw new JSONException(TAG + " JsonParser is null.");
        }

        // A non-zero errno stops parsing before any operation is built.
        if (imageSearch.errno != 0) {
            throw NetworkErrorHandler.createException(imageSearch.errno, null, imageSearch);
        }

        // A missing or empty image list gives an empty list, never null.
        if (imageSearch.imageList == null || imageSearch.imageList.length == 0) {
            return new ArrayList<ContentProviderOperation>(0);
        }

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(
                imageSearch.imageList.length);
        CloudImageProviderHelper cloudImageProviderHelper = new CloudImageProviderHelper(mBduss);

        for (CloudImage image : imageSearch.imageList) {
            // Bad entries are logged and skipped rather than failing the batch; for example, three
            // images where one has fsId 0 give two operations.
            if (image.fsId <= 0 || TextUtils.isEmpty(image.path)) {
                Logger2.i(TAG, "parse fid or path is invalid");
                continue;
            }

            ContentProviderOperation operation = cloudImageProviderHelper
                    .buildInsertOperation(image);
            operations.add(operation);
        }

        return operations;
    }

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        return parseImageSearch(apiResponse);
    }
}
