/*
 * Turns a category file-list response into rows in the cloud file content provider and returns how
 * many entries the response carried. parse hands off to parseCategoryFiles, which decodes the JSON
 * with Gson and turns decode failures and a nonzero errno into exceptions before walking the info
 * array. Each usable entry becomes an insert operation built through CloudFileProviderHelper.
 * flushBatch writes those operations through the ContentResolver in batches and empties the shared
 * operation list after each successful write.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetCategoryFileListResponse;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.utils.PathUtils;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类文件列表接口Parser
 */

public class GetCategoryFileListParser implements IApiResultParseable {

    private static final String TAG = "GetCategoryFileListParser";

    /**
     * Used only by flushBatch to apply the collected insert operations.
     */
    private ContentResolver mContentResolver;

    /**
     * Picks the per-account insert URI and is passed to CloudFileProviderHelper; it is stored as
     * given and never checked.
     */
    private String mBduss;

    // 每解析20条，就存入一次DB，并清空batch
    private static final int batchSize = 20;

    public GetCategoryFileListParser(ContentResolver resolver, String bduss) {
        mContentResolver = resolver;
        mBduss = bduss;
    }

    @Override
    public Object parse(ApiResponse response) throws JSONException, RemoteException, IOException {
        return parseCategoryFiles(response);
    }

    /**
     * 解析服务器请求返回的json数据
     *
     * @return 回包中的文件条数
     * @throws JSONException
     * @throws RemoteException
     * @throws IOException
     */
    public Integer parseCategoryFiles(ApiResponse response) throws JSONException, RemoteException, IOException {
        // Declared outside the try so the JsonSyntaxException handler can read the raw text again.
        String responseContent = null;
        GetCategoryFileListResponse parser;
        try {
            // 服务器错误直接抛出，不存数据库
            responseContent = response.getContent();
            Gson gson = new Gson();
            parser = gson.fromJson(responseContent, GetCategoryFileListResponse.class);
        } catch (JsonSyntaxException e) {
            // When Gson cannot map the body, org.json reads the text again so that a server error
            // such as "errno": 5 is still raised as the server exception and not as a parse error.
            // A body with errno 0 or no errno falls through to JSONException, and text that is not
            // JSON at all makes this constructor throw JSONException itself.
            JSONObject ret = new JSONObject(responseContent);
            int errNo = ret.optInt("errno");
            if (errNo != 0) {
                throw NetworkErrorHandler.createException(errNo, null, null);
            }
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // Gson returns null for an empty body, so this guards the field reads below.
        if (parser == null) {
            throw new JSONException("GetCategoryFileListParser JsonParser is null.");
        }
        // A nonzero errno throws before any database write, so an error response never changes
        // stored rows.
        if (parser.errno != 0) {
            throw NetworkErrorHandler.createException(parser.errno, null, parser);
        }
        // Sized for one batch, because flushBatch empties the list every 20 accepted entries.
        ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<ContentProviderOperation>(batchSize);
        CloudFileProviderHelper mFileFetchHelper = new CloudFileProviderHelper(mBduss);

        // 每解析20条，就存入一次DB，并清空batch
        int i = 0;
        // The counter i grows only for entries that pass the check below, so a flush happens after
        // every 20 accepted entries. For 45 accepted entries, flushBatch runs at 20 and at 40, and
        // the final call writes the last 5.
        for (CloudFile cloudFile : parser.info) {

            // 服务器返回数据没有 fid 和path，废数据跳过
            if (cloudFile.id <= 0 || TextUtils.isEmpty(cloudFile.path)) {
                KernelLog.i(TAG, "parse fid or path is invalid");
                continue;
            }

            long fid = cloudFile.id;
            String serverFilename = cloudFile.filename;
            int isDir = cloudFile.isDir;
            int category = cloudFile.category;
            int fileProperty = cloudFile.property;
            String path = cloudFile.path;
            long serverCTime = cloudFile.serverCTime;
            long serverMTime = cloudFile.serverMTime;
            long localCTime = cloudFile.localCTime;
            long localMTime = cloudFile.localMTime;
            String md5 = cloudFile.md5;
            long size = cloudFile.size;
            int wpFile = cloudFile.wpFile;
            int pl = cloudFile.pl;
            int tkbindId = cloudFile.tkbindId;
            String realCategory = cloudFile.realCategory;
            int extendTiny = cloudFile.extentTiny;
            // The parent path is derived from the entry's own path, not taken from the response.
            String parentPath = PathUtils.getParentPath(path);
            ContentProviderOperation.Builder builder = ContentProviderOperation
                .newInsert(CloudFileContract.CloudFileUris.getUriWithBduss(mBduss));
            // fillFileValues fills the insert builder with these values and returns the built
            // operation. CloudFileContract.isDirectory turns the server's integer directory flag
            // into the boolean the helper expects.
            ContentProviderOperation contentProviderOperation = mFileFetchHelper.fillFileValues(path, serverFilename,
                CloudFileContract.isDirectory(isDir), category, fileProperty, String.valueOf(fid),
                serverCTime, serverMTime, localCTime, localMTime, md5, size, parentPath, 0L, wpFile,
                pl, tkbindId, realCategory, extendTiny, builder);
            contentProviderOperations.add(contentProviderOperation);

            i++;
            if (i % batchSize == 0) {
                KernelLog.i(TAG, "flush batch.size(): " + contentProviderOperations.size()
                    + " and i:" + i);
                flushBatch(contentProviderOperations);
            }
        }
        // Writes whatever is left after the last full batch. When the accepted count is an exact
        // multiple of 20, the list is already empty at this point.
        flushBatch(contentProviderOperations);
        // The count is the full length of info, including entries skipped for a missing id or
        // path, so it can be larger than the number of rows inserted.
        return parser.info.length;
    }

    /**
     * Applies every pending operation in one applyBatch call on the cloud file authority and
     * clears the list only on success, which lets the caller keep reusing one list. Earlier
     * batches are already applied when a later one fails. Both provider failures are rethrown as
     * JSONException, so callers see a storage failure as a parse failure.
     */
    private void flushBatch(final ArrayList<ContentProviderOperation> contentProviderOperations)
        throws JSONException {
        try {
            mContentResolver.applyBatch(CloudFileContract.CONTENT_AUTHORITY,
                contentProviderOperations);
            contentProviderOperations.clear();
        } catch (android.os.RemoteException e) {
            KernelLog.e(TAG, "", e);
            throw new JSONException(e.getMessage());
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "", e);
            throw new JSONException(e.getMessage());
        }

    }

}
