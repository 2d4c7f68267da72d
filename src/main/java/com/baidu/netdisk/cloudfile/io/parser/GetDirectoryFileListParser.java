/*
 * Stores a directory listing response under one or two provider URIs and returns the number of
 * entries the response held. parseFileList decodes the body with Gson and turns decode failures
 * and a nonzero errno into exceptions. It then filters the list and collects accepted CloudFile
 * objects in a shared cache list. flushToDatabase writes that list to mUri, and also to
 * secondaryUri unless skipSecondaryUri is set, then empties it, so the cache never holds more than
 * one batch.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.base.CloudFileContext;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetDirectoryFileListResponse;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * 文件列表接口解析
 * </P>
 */

public class GetDirectoryFileListParser implements IApiResultParseable {

    private static final String TAG = "GetDirectoryFileListParser";

    /**
     * Passed to the CloudFileProviderHelper created for each parse.
     */
    private final String mBduss;
    /**
     * When true, flushToDatabase writes only to mUri and never uses secondaryUri.
     */
    private final boolean skipSecondaryUri;
    /**
     * Target of insertCloudFiles for every flushed batch.
     */
    private final Uri mUri;
    /**
     * Target of insertFileBasics, used only when skipSecondaryUri is false.
     */
    private final Uri secondaryUri;

    // 每解析400条，就存入一次DB，并清空batch
    private static final int batchSize = 400;

    public GetDirectoryFileListParser(final String bduss, boolean skipSecondaryUri, Uri uri, Uri secondaryUri) {
        mBduss = bduss;
        this.skipSecondaryUri = skipSecondaryUri;
        this.mUri = uri;
        this.secondaryUri = secondaryUri;
    }

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseFileList(response);
    }

    /**
     * 解析服务器请求返回的json数据,存储文件列表的起始
     *
     * @throws JSONException
     * @throws RemoteException
     * @throws IOException
     */
    public Integer parseFileList(ApiResponse response) throws JSONException, RemoteException, IOException {
        String responseContent = null;
        GetDirectoryFileListResponse parser;

        try {
            responseContent = response.getContent();
            KernelLog.d(TAG, "result:" + responseContent);
            Gson gson = new Gson();
            parser = gson.fromJson(responseContent, GetDirectoryFileListResponse.class);
        } catch (JsonSyntaxException e) {
            // Reads the raw text again with org.json so that a nonzero errno in a body Gson cannot
            // map is still raised as the server error. Otherwise the Gson message is rethrown as
            // JSONException.
            JSONObject ret = new JSONObject(responseContent);
            int errNo = ret.optInt("errno");
            if (errNo != 0) {
                throw NetworkErrorHandler.createException(errNo, null, null);
            }
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        if (parser == null) {
            throw new JSONException("GetDirectoryFileListParser JsonParser is null.");
        }

        if (parser.errno != 0) {
            throw NetworkErrorHandler.createException(parser.errno, null, parser);
        }

        // A missing list counts as a parse error; an empty array passes and writes nothing.
        if (parser.list == null) {
            throw new JSONException("GetDirectoryFileListParser JsonParser is null.");
        }

        CloudFileProviderHelper cloudFileProviderHelper = new CloudFileProviderHelper(mBduss);
        List<CloudFile> cloudFiles = new LinkedList<>();
        int i = 0;
        // 每解析400条，就存入一次DB，并清空batch
        for (CloudFile cloudFile : parser.list) {

            // 服务器返回数据没有 fid 和path，废数据跳过
            if (cloudFile.id <= 0 || TextUtils.isEmpty(cloudFile.path)) {
                KernelLog.d(TAG, "parse fid or path is invalid");
                continue;
            }
            // 工作目录中的文件不显示
            if (CloudFileContext.getInstance().isWorkspaceFile(cloudFile.path)) {
                KernelLog.d(TAG, "parse fid or path is invalid");
                continue;
            }
            // save to cache
            cloudFiles.add(cloudFile);
            i++;
            // Flushes after every 400 accepted entries. For example, 1000 accepted entries are
            // written as 400, then 400, then 200 by the final call.
            if (i % batchSize == 0) {
                flushToDatabase(cloudFileProviderHelper, cloudFiles);
            }
        }
        flushToDatabase(cloudFileProviderHelper, cloudFiles);
        // Counts every element of the list, skipped ones included.
        return parser.list.length;
    }

    /**
     * Does nothing for an empty list, so the final call after an exact multiple of 400 makes no
     * provider calls. Both inserts get the same list before it is cleared, so the two URIs receive
     * the same entries.
     */
    private void flushToDatabase(CloudFileProviderHelper cloudFileProviderHelper,
                                 List<CloudFile> cloudFiles) {
        if (!cloudFiles.isEmpty()) {
            cloudFileProviderHelper.insertCloudFiles(BaseApplication.getContext(), mUri, cloudFiles);
            if (!skipSecondaryUri) {
                cloudFileProviderHelper.insertFileBasics(BaseApplication.getContext(), secondaryUri, cloudFiles);
            }
            cloudFiles.clear();
        }
    }
}
