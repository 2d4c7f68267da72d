/*
 * Parses a page of recycle bin entries returned by the server and writes them into the account's
 * cloud file table through a single ContentResolver batch. parse delegates to parseFileList, which
 * turns Gson failures and a nonzero errno into exceptions. It then builds insert operations,
 * optionally preceded by a delete of the whole account Uri, and passes them to applyOperations.
 * The Integer returned is the number of entries in the reply, not the number stored.
 */
package com.baidu.recyclerbin.service.parser;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudFileContractUris;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.utils.PathUtils;
import com.baidu.recyclerbin.service.response.RecycleBinFileListResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回收站文件列表Parser
 */
public class RecycleBinFileListParser implements IApiResultParseable {
    private static final String TAG = "RecycleBinFileListParser";
    private ContentResolver mContentResolver;
    private String mBduss;


    /**
     * When true, the batch begins with a delete of every row under the account Uri, so the old
     * rows and the new inserts are applied in the same applyBatch call.
     */
    private boolean clearBeforeInsert = false;

    public RecycleBinFileListParser(String  bduss, boolean clear) {
        mContentResolver = BaseApplication.getInstance().getContentResolver();
        mBduss = bduss;
        clearBeforeInsert = clear;
    }

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseFileList(response);
    }

    public Integer parseFileList(ApiResponse apiResponse)
            throws JSONException, RemoteException, IOException {
        RecycleBinFileListResponse response = null;
        String result = null;
        try {
            result = apiResponse.getContent();
            response = new Gson().fromJson(result, RecycleBinFileListResponse.class);
        } catch (JsonSyntaxException e) {
            int errorCode = new JSONObject(result).optInt("errno");
            if (errorCode != 0) {
                throw NetworkErrorHandler.createException(errorCode, null, null);
            }
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        if (response == null) {
            throw new JSONException("RecycleBinFileListParser JsonParser is null.");
        }
        if (response.errno != 0) {
            throw NetworkErrorHandler.createException(response.errno, null, response);
        }

        /***---存入数据库---***/
        ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
        CloudFileProviderHelper helper = new CloudFileProviderHelper(mBduss);
        final Uri uri = CloudFileContractUris.getUriWithBduss(mBduss);
        if (clearBeforeInsert) {
            operationList.add(ContentProviderOperation.newDelete(uri).build());
        }
        // A zero or negative server timestamp is replaced by the current time in whole seconds,
        // e.g. 1700000000123 ms becomes 1700000000. That value is then stamped into localMTime of
        // every stored entry.
        if (response.timestamp <= 0) {
            response.timestamp = System.currentTimeMillis() / 1000;
        }
        for (CloudFile file : response.list) {
            // Entries with id 0 or below or an empty path are logged and skipped, but they still
            // count toward the returned length; a reply of 5 entries with one empty path inserts 4
            // rows and returns 5.
            if (file.id > 0 && !TextUtils.isEmpty(file.path)) {  //排除path为空的脏数据
                file.localMTime = response.timestamp;
                // Each insert is built on a fresh newInsert builder for the account Uri, with the
                // parent path computed from file.path and the thumbnail data included.
                operationList.add(helper.fillFileValuesWithThumbs(file.path, file.filename, CloudFileContract.isDirectory(file.isDir), file.category, file.property, String.valueOf(file.id),
                        file.serverCTime, file.serverMTime, file.localCTime, file.localMTime, file.md5, file.size, PathUtils.getParentPath(file.path), file.thumbs,
                        file.leftTime,ContentProviderOperation.newInsert(uri)));
            } else {
                Logger2.i(TAG, "parse fid or path is invalid");
            }
        }
        applyOperations(operationList);

        return response.list.length;
    }

    /**
     * Runs the whole list as one batch on the cloud file authority and empties the list on
     * success. The provider's RemoteException and OperationApplicationException are logged and
     * rethrown as JSONException, the only checked type this method declares.
     */
    private void applyOperations(ArrayList<ContentProviderOperation> operations)
            throws JSONException {
        try {
            mContentResolver.applyBatch(CloudFileContractUris.CONTENT_AUTHORITY, operations);
            operations.clear();
        } catch (android.os.RemoteException e) {
            Logger2.e(TAG, "", e);
            throw new JSONException(e.getMessage());
        } catch (OperationApplicationException e) {
            Logger2.e(TAG, "", e);
            throw new JSONException(e.getMessage());
        }
    }
}
