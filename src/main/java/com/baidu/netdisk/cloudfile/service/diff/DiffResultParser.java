/*
 * Parses one diff API page with Gson and writes it into the cloud file content provider, returning
 * the next cursor and the has-more flag. A body Gson cannot map becomes a server exception when it
 * carries a non-zero errno and a JSONException otherwise; Gson I/O errors become IOException. A
 * reset page first clears the table in its own batch and clears the stored diff state. Valid
 * entries are split into deletes and updates and written in chunks of BATCH_SIZE, with the
 * leftovers written at the end, deletes before updates. Every database failure is rethrown as
 * JSONException, so a failed write looks to callers like a parse failure.
 */
package com.baidu.netdisk.cloudfile.service.diff;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.DiffResponse;
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.BaseApplication;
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
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * File diff API 的结果解析器
 */
public class DiffResultParser implements IApiResultParseable {

    private static final String TAG = "DiffParserTV";

    // 队列处理上限
    private static final int BATCH_SIZE = 400;
    // 内容解析器
    private final ContentResolver mContentResolver;
    /**
     * Picks the per-account content URI and provider helper used for every write of this parser.
     */
    private final String mBduss;

    @Override
    public Object parse(ApiResponse apiResponse) throws JSONException, RemoteException, IOException {
        // Delegates to parseDiffResponse, so the returned object is always a Pair of cursor and
        // has-more flag.
        return parseDiffResponse(apiResponse);
    }

    public DiffResultParser(ContentResolver resolver, String bduss) {
        // 初始化解析器
        mContentResolver = resolver;
        mBduss = bduss;
    }

    /**
     * 解析diff结果
     *
     * @param request diff接口的响应
     */
    public Pair<String, Boolean> parseDiffResponse(ApiResponse request) throws JSONException,
            RemoteException, IOException {

        DiffResponse response;
        // Declared outside the try so the syntax-error handler can read the raw body again for
        // errno and errmsg.
        String content = null;
        try {
            content = request.getContent();
            KernelLog.d(TAG, "result:" + content);
            response = new Gson().fromJson(content, DiffResponse.class);
        } catch (JsonSyntaxException exception) {
            // A body that does not match DiffResponse may still be a plain error object; a
            // non-zero errno becomes the matching server exception, while a missing errno reads as
            // 0 and is treated as malformed data.
            int errorno = new JSONObject(content).optInt("errno");
            String errmsg = new JSONObject(content).optString("errmsg");
            if (errorno != 0) {
                KernelLog.e(TAG, "errno:" + errorno);
                throw NetworkErrorHandler.createException(errorno, errmsg, null);
            } else {
                throw new JSONException(exception.getMessage());
            }
        } catch (JsonIOException e) {
            // JsonSyntaxException and JsonIOException both extend JsonParseException, so they have
            // to be caught before the general handler below.
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }

        // Gson returns null for an empty body, which is reported as a JSON error rather than an
        // empty page.
        if (response == null) {
            throw new JSONException("DiffParserTV JsonParser is null.");
        }

        KernelLog.d(TAG, "DiffResponse:" + response);

        // 判断反馈的代码是否为正常
        if (response.errno != 0) {
            // 抛出异常
            throw NetworkErrorHandler.createException(response.errno,
                    response.errmsg, response);
        }
        // 构建batch事务
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        CloudFileProviderHelper cloudFileProviderHelper = new CloudFileProviderHelper(mBduss);
        // 遍历对象
        Collection<CloudFile> cloudFiles = response.entries.values();
        CloudFileDiffState.isSuccessful();
        // On reset, a clear-table operation is applied before any entry and the stored state is
        // cleared, so entries from this page rebuild the table.
        if (response.reset) {
            // 清空表格
            operations.add(0, cloudFileProviderHelper.newClearCloudFilesOperation());
            // The clear operation is applied at once instead of waiting in the list, because
            // upserts of more than one file go through insertCloudFiles and never through the
            // operations list.
            flushBatch(operations);
            CloudFileDiffState.clearState();
            KernelLog.d(TAG, "reset");
        }
        // Deletes and updates are flushed independently, so a full chunk of one kind can be
        // written before earlier entries of the other kind.
        List<CloudFile> filesForUpdate = new LinkedList<CloudFile>();
        List<CloudFile> filesForDelete = new LinkedList<CloudFile>();
        List<CloudFile> imagesForUpdate = new LinkedList<CloudFile>();
        List<CloudFile> imagesForDelete = new LinkedList<CloudFile>();
        List<CloudFile> videosForDelete = new LinkedList<CloudFile>();
        List<CloudFile> videosForUpdate = new LinkedList<CloudFile>();
        int deleteCount = 0;
        int updateCount = 0;
        for (CloudFile file : cloudFiles) {
            // Entries with a non-positive id or an empty path are dropped and do not count toward
            // either chunk.
            if (file.id <= 0 || TextUtils.isEmpty(file.path)) {
                KernelLog.d(TAG, "parse fid or path is invalid");
                continue;
            }
            if (file.isDelete != 0) {
                filesForDelete.add(file);

                if (file.category == 3 && file.isDir == 0) {
                    imagesForDelete.add(file);
                }

                if (file.category == 1 && file.isDir == 0) {
                    videosForDelete.add(file);
                }

                deleteCount++;
                // 存在队列满了的情况
                if (deleteCount % BATCH_SIZE == 0) {
                    deleteFiles(operations, cloudFileProviderHelper, filesForDelete);
                }
            } else {
                filesForUpdate.add(file);
                if (file.category == 3 && file.isDir == 0) {
                    imagesForUpdate.add(file);
                }

                if (file.category == 1 && file.isDir == 0) {
                    videosForUpdate.add(file);
                }

                updateCount++;
                // 存在队列满了的情况
                if (updateCount % BATCH_SIZE == 0) {
                    // For example 950 updates flush at the 400th and 800th entries, and the last
                    // 150 go through the final upsert after the loop.
                    upsertFiles(operations, cloudFileProviderHelper, filesForUpdate, response.has_more);
                }
            }
        }
        // 处理剩余的文件并且保存到数据库
        deleteFiles(operations, cloudFileProviderHelper, filesForDelete);
        // After this, clearing the values view also removes every mapping from response.entries,
        // since a map's values view writes through to the map.
        upsertFiles(operations, cloudFileProviderHelper, filesForUpdate, response.has_more);
        // 清除列表
        cloudFiles.clear();
        // 清除队列
        operations.clear();
        // The cursor is returned only after all writes succeeded; any failure above throws first,
        // so the caller never stores a cursor for an unwritten page.
        return new Pair<String, Boolean>(response.cursor, response.has_more);
    }

    private void upsertFiles(ArrayList<ContentProviderOperation> operations,
                             CloudFileProviderHelper cloudFileProviderHelper, List<CloudFile> cloudFiles,
                             boolean has_more) throws JSONException {
        // An empty chunk makes no provider call and no change notification.
        if (cloudFiles.size() == 0) {
            return;
        }
        Uri uri = CloudFileContract.CloudFileUris.getUriWithBduss(mBduss);
        // Listeners are notified when the diff state is already successful or this is the last
        // page; otherwise pages are written without notification through the is_notify query
        // parameter.
        boolean isNotify = CloudFileDiffState.isSuccessful() || !has_more;
        // 增量更新刷新UI
        uri = uri.buildUpon().appendQueryParameter("is_notify",
                String.valueOf(isNotify)).build();
        // A single file goes through the batch operation list; more than one file uses the bulk
        // insert helper instead.
        if (cloudFiles.size() == 1) {
            CloudFile cloudFile = cloudFiles.get(0);
            KernelLog.d(TAG, "file:" + cloudFile);

            operations.add(cloudFileProviderHelper.fillFileValuesWithAtime(cloudFile.path,
                    cloudFile.filename, CloudFileContract.isDirectory(cloudFile.isDir), cloudFile.category,
                    cloudFile.property, String.valueOf(cloudFile.id), cloudFile.serverCTime,
                    cloudFile.serverMTime, cloudFile.localCTime, cloudFile.localMTime, cloudFile.md5,
                    cloudFile.size, PathUtils.getParentPath(cloudFile.path),
                    0L, cloudFile.serverATime,
                    cloudFile.wpFile, cloudFile.pl, cloudFile.tkbindId, cloudFile.extentTiny,
                    ContentProviderOperation.newInsert(uri)));
            // flushBatch applies every pending operation in the list, not only this insert, and
            // clears the list on success.
            flushBatch(operations);
        } else {
            // The bulk path does not use the operations list, so nothing queued there is applied
            // by this call.
            cloudFileProviderHelper.insertCloudFiles(BaseApplication.getAppContext(), uri, cloudFiles);
        }
        // Emptying the caller's list lets the same list collect the next chunk.
        cloudFiles.clear();
    }

    private void deleteFiles(ArrayList<ContentProviderOperation> operations,
                             CloudFileProviderHelper cloudFileProviderHelper, List<CloudFile> filesForDelete)
            throws JSONException {
        if (filesForDelete.size() == 0) {
            return;
        }
        // 删除文件和文件夹
        List<String> pathList = new LinkedList<String>();
        // Deletion is by path only; the id and other fields of the entries are not passed on.
        for (CloudFile file : filesForDelete) {
            pathList.add(file.path);
        }
        try {
            // Delete failures are logged and rethrown as JSONException, so the cursor does not
            // advance.
            cloudFileProviderHelper.deleteFilesWithNotify(BaseApplication.getAppContext(), pathList, CloudFileDiffState.isSuccessful());
        } catch (android.os.RemoteException e) {
            KernelLog.e(TAG, "processDeleteFiles", e);
            throw new JSONException(e.getMessage());
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "processDeleteFiles", e);
            throw new JSONException(e.getMessage());
        }
        // Both lists are cleared only after the delete succeeded; on failure the exception above
        // leaves them untouched.
        pathList.clear();
        filesForDelete.clear();
    }

    /**
     * 构造删除时的条件
     *
     * @param systemIdsForDelete 删除项
     * @return 返回IN的条件
     */
    private String buildDeleteInClause(List<CloudFile> systemIdsForDelete) {

        // 获取大小
        int size = systemIdsForDelete.size();
        // Each path is quoted with sqlEscapeString and joined by commas, e.g. paths /a and /b's
        // give ('/a','/b''s'); an empty list gives ().
        StringBuilder buffer = new StringBuilder();
        // 填充内容
        buffer.append("(");
        for (int i = 0; i < size; i++) {
            buffer.append(DatabaseUtils.sqlEscapeString(systemIdsForDelete.get(i).path));
            if (i != size - 1) {
                buffer.append(",");
            }
        }
        // 填充内容
        buffer.append(")");
        return buffer.toString();
    }

    private void flushBatch(ArrayList<ContentProviderOperation> operations) throws JSONException {
        // 判断对象是否存在
        if (operations.isEmpty()) {
            return;
        }
        try {
            // The list is cleared only on success; on failure the operations stay in it, but the
            // JSONException aborts the page anyway.
            mContentResolver.applyBatch(CloudFileContract.CONTENT_AUTHORITY, operations);
            // 清除操作
            operations.clear();
        } catch (android.os.RemoteException e) {
            KernelLog.e(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        }
    }
}
