/*
 * Reads and writes the per-account offline task tables through the content resolver, building
 * every URI from the account key given to the constructor. Single rows go through plain insert,
 * update, delete and query calls, while list work is turned into one ContentProviderOperation
 * batch applied to the contract's authority. Two mappers, toContentValues for single calls and
 * fillBuilderValues for batches, skip unset fields so that updates only touch the columns the
 * caller filled in. Higher-level sync methods convert server responses into OfflineResource lists
 * and hand them to these batch methods.
 */
package com.baidu.netdisk.share.storage.db;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.share.io.model.OfflineResource;
import com.baidu.netdisk.share.io.model.OfflineResourceEnum;
import com.baidu.netdisk.share.io.model.QueryRestTaskProgressResponse;
import com.baidu.netdisk.share.io.model.RestTaskInfo;
import com.baidu.netdisk.share.io.model.RestTaskProgressInfo;
import com.baidu.netdisk.utils.CollectionUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 操作离线资源表Provider类
 */
public class OfflineResourcesProviderHelper {

    private static final String TAG = "OfflineResourcesProviderHelper";

    /**
     * Account key passed to every contract URI builder, so each query and write is scoped to that
     * account's data.
     */
    private String mBduss;

    public OfflineResourcesProviderHelper(String mBduss) {
        this.mBduss = mBduss;
    }

    /**
     * Sets sid to the literal text "empty" with no selection, so every row behind the session URI
     * changes. Failures are only logged, so callers cannot tell whether the write happened.
     */
    public void clearSid(Context context) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(1);
        operations.add(ContentProviderOperation.newUpdate(
                OfflineResourcesContract.OfflineSessionUri.getDatabaseUri(mBduss)).withValue("sid",
                "empty")
                .build());
        try {
            context.getContentResolver().applyBatch(OfflineResourcesContract.CONTENT_AUTHORITY, operations);
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            Logger2.e(TAG, "", e);
        } catch (Exception e) {
            Logger2.e(TAG, "closeDatabase", e);
        }
    }

    /**
     * Copies only set fields. Numbers equal to 0 (times, sizes) or -1 (status, type, category) and
     * empty strings are left out, so an update leaves those columns as they are. For example, a
     * resource with only mTaskId and mStatus=2 yields {task_id, status=2}. The task name is
     * URI-decoded before it is stored. fillBuilderValues applies the same rules to batch builders,
     * so a change to one must be mirrored in the other.
     */
    private ContentValues toContentValues(OfflineResource offlineResource) {
        ContentValues values = new ContentValues();
        if (offlineResource.mCreateTime != 0) {
            values.put("create_time", offlineResource.mCreateTime);
        }
        if (offlineResource.mFileSize != 0) {
            values.put("file_size", offlineResource.mFileSize);
        }
        if (offlineResource.mFinishSize != 0) {
            values.put("finish_size", offlineResource.mFinishSize);
        }
        if (offlineResource.mFinishTime != 0) {
            values.put("finish_time", offlineResource.mFinishTime);
        }
        if (!TextUtils.isEmpty(offlineResource.mFsid)) {
            values.put("fsid", offlineResource.mFsid);
        }
        if (!TextUtils.isEmpty(offlineResource.mServerUrl)) {
            values.put("server_url", offlineResource.mServerUrl);
        }
        if (!TextUtils.isEmpty(offlineResource.mSourceUrl)) {
            values.put("source_url", offlineResource.mSourceUrl);
        }
        if (offlineResource.mStartTime != 0) {
            values.put("start_time", offlineResource.mStartTime);
        }
        if (offlineResource.mStatus != -1) {
            values.put("status", offlineResource.mStatus);
        }
        if (!TextUtils.isEmpty(offlineResource.mTaskId)) {
            values.put("task_id", offlineResource.mTaskId);
        }
        if (!TextUtils.isEmpty(offlineResource.mTaskName)) {
            values.put("task_name", Uri.decode(offlineResource.mTaskName));
        }
        if (offlineResource.mTaskType != -1) {
            values.put("task_type", offlineResource.mTaskType);
        }
        if (offlineResource.mTaskCategory != -1) {
            values.put("task_category", offlineResource.mTaskCategory);
        }
        return values;
    }

    /**
     * Throws on null instead of returning -1, which is kept for an insert the resolver rejected.
     * On success it notifies observers of the new row's URI and returns the id parsed from that
     * URI.
     */
    public long insertOfflineResource(Context context, OfflineResource offlineResource) {
        if (offlineResource == null) {
            throw new NullPointerException("insert resource is null");
        }
        ContentValues values = toContentValues(offlineResource);
        Uri uriRet = context.getContentResolver().insert(OfflineResourcesContract.OfflineResourceUri.getBdussUri(mBduss),
                values);
        if (uriRet == null) {
            return -1;
        }
        context.getContentResolver().notifyChange(uriRet, null, false);
        return OfflineResourcesContract.OfflineResourceUri.parseIdFromUri(uriRet);
    }

    /**
     * Throws NullPointerException for a null or empty list. Each resource becomes one insert in a
     * single batch. A RemoteException or OperationApplicationException is logged and reported as
     * false, while any other exception reaches the caller.
     */
    public boolean insertOfflineResources(Context context, List<OfflineResource> list) {
        if (CollectionUtils.isEmpty(list)) {
            throw new NullPointerException("insert resource is null or size = 0");
        }

        int size = list.size();
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(size);
        for (int i = 0; i < size; i++) {
            ContentProviderOperation operation = fillBuilderValues(
                    ContentProviderOperation.newInsert(OfflineResourcesContract.OfflineResourceUri.getBdussUri(mBduss)),
                    list.get(i))
                    .build();
            operations.add(operation);
        }
        ContentProviderResult[] results = null;
        try {
            results = context.getContentResolver().applyBatch(OfflineResourcesContract.CONTENT_AUTHORITY, operations);
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            Logger2.e(TAG, "", e);
        }
        // A non-empty result array means the batch ran; the outcome of each row is not checked.
        return results != null && results.length > 0;
    }

    /**
     * Matches rows by task_id and writes only the set fields; returns true when at least one row
     * changed.
     */
    public boolean updateOfflineResource(Context context, OfflineResource offlineResource) {
        if (offlineResource == null) {
            throw new NullPointerException("update resource is null");
        }

        ContentValues values = toContentValues(offlineResource);
        int rows = context.getContentResolver().update(OfflineResourcesContract.OfflineResourceUri.getBdussUri(mBduss),
                values,
                "task_id=?",
                new String[]{String.valueOf(offlineResource.mTaskId)});
        return rows > 0;
    }

    /**
     * Returns the task_id of every row whose status equals the enum's valueOf() code. A null
     * cursor yields an empty list, and the cursor is closed even if reading fails.
     */
    public ArrayList<String> getOfflineResourcesIdByStatus(Context context, OfflineResourceEnum status) {
        Cursor cursor = context.getContentResolver().query(
                OfflineResourcesContract.OfflineResourceUri.getBdussUri(mBduss),
                new String[]{"task_id"},
                "status=?", new String[]{String.valueOf(status.valueOf())}, null);
        ArrayList<String> resources = new ArrayList<>();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex("task_id"));

                    resources.add(id);
                }
            } finally {
                cursor.close();
            }
        }
        return resources;
    }

    /**
     * Asks the provider for a COUNT(0) projection and reads the single aggregate row. Any
     * exception is logged and turned into 0, so 0 means either no matching rows or a failed query.
     */
    public int getOfflineResourcesCountByStatus(Context context, OfflineResourceEnum status) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    OfflineResourcesContract.OfflineResourceUri.getBdussUri(mBduss), new String[]{"COUNT(0)"},
                    "status=?", new String[]{String.valueOf(status.valueOf())}, null);
            if (cursor == null) {
                return 0;
            }
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 0;
        } catch (Exception e) {
            Logger2.w(TAG, "", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Batch counterpart of toContentValues with the same skip rules. It fills the given builder
     * and returns it for chaining, so callers can add a selection before build().
     */
    private ContentProviderOperation.Builder fillBuilderValues(ContentProviderOperation.Builder builder,
                                                               OfflineResource offlineResource) {

        if (offlineResource.mCreateTime != 0) {
            builder.withValue("create_time", offlineResource.mCreateTime);
        }
        if (offlineResource.mFileSize != 0) {
            builder.withValue("file_size", offlineResource.mFileSize);
        }
        if (offlineResource.mFinishSize != 0) {
            builder.withValue("finish_size", offlineResource.mFinishSize);
        }
        if (offlineResource.mFinishTime != 0) {
            builder.withValue("finish_time", offlineResource.mFinishTime);
        }
        if (!TextUtils.isEmpty(offlineResource.mFsid)) {
            builder.withValue("fsid", offlineResource.mFsid);
        }
        if (!TextUtils.isEmpty(offlineResource.mServerUrl)) {
            builder.withValue("server_url", offlineResource.mServerUrl);
        }
        if (!TextUtils.isEmpty(offlineResource.mSourceUrl)) {
            builder.withValue("source_url", offlineResource.mSourceUrl);
        }
        if (offlineResource.mStartTime != 0) {
            builder.withValue("start_time", offlineResource.mStartTime);
        }
        if (offlineResource.mStatus != -1) {
            builder.withValue("status", offlineResource.mStatus);
        }
        if (!TextUtils.isEmpty(offlineResource.mTaskId)) {
            builder.withValue("task_id", offlineResource.mTaskId);
        }
        if (!TextUtils.isEmpty(offlineResource.mTaskName)) {
            builder.withValue("task_name", Uri.decode(offlineResource.mTaskName));
        }
        if (offlineResource.mTaskType != -1) {
            builder.withValue("task_type", offlineResource.mTaskType);
        }
        if (offlineResource.mTaskCategory != -1) {
            builder.withValue("task_category", offlineResource.mTaskCategory);
        }
        return builder;
    }


    /**
     * Rejects a null or empty list with IllegalArgumentException. Each resource becomes an update
     * limited to its own task_id and carrying only its set fields, so rows not in the list are
     * untouched.
     */
    public boolean updateOfflineResourcesByTaskId(Context context, List<OfflineResource> list) {

        if (list == null || list.size() == 0) {
            throw new IllegalArgumentException("offlineresource is null or size is 0");
        }
        int size = list.size();
        Logger2.d(TAG, "updateOfflineResourcesByTaskId size=" + size);
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(size);

        for (int i = 0; i < size; i++) {
            OfflineResource offlineResource = list.get(i);
            ContentProviderOperation operation = fillBuilderValues(
                    ContentProviderOperation.newUpdate(OfflineResourcesContract.OfflineResourceUri.getBdussUri(mBduss)),
                    offlineResource)
                    .withSelection("task_id=?",
                            new String[]{String.valueOf(offlineResource.mTaskId)})
                    .build();
            operations.add(operation);
        }

        ContentProviderResult[] results = null;
        try {
            results = context.getContentResolver().applyBatch(OfflineResourcesContract.CONTENT_AUTHORITY, operations);
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            Logger2.e(TAG, "", e);
        }
        return results != null && results.length > 0;
    }


    /**
     * Same batch as updateOfflineResourcesByTaskId, but each update matches on server_url. This
     * lets progress data that carries no task id still find its row.
     */
    public boolean updateOfflineResourcesByServerUrl(Context context, List<OfflineResource> list) {

        if (list == null || list.size() == 0) {
            throw new IllegalArgumentException("offlineresource is null or size is 0");
        }
        int size = list.size();
        Logger2.d(TAG, "updateOfflineResourcesByTaskId size=" + size);
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(size);

        for (int i = 0; i < size; i++) {
            OfflineResource offlineResource = list.get(i);
            ContentProviderOperation operation = fillBuilderValues(
                    ContentProviderOperation.newUpdate(OfflineResourcesContract.OfflineResourceUri.getBdussUri(mBduss)),
                    offlineResource)
                    .withSelection("server_url=?",
                            new String[]{String.valueOf(offlineResource.mServerUrl)})
                    .build();
            operations.add(operation);
        }

        ContentProviderResult[] results = null;
        try {
            results = context.getContentResolver().applyBatch(OfflineResourcesContract.CONTENT_AUTHORITY, operations);
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            Logger2.e(TAG, "", e);
        }
        return results != null && results.length > 0;
    }

    /**
     * Deletes by the provider's row _id, the value that insertOfflineResource returns; returns
     * true when a row was removed.
     */
    public boolean deleteOfflineResourceById(Context context, long id) {
        int rows = context.getContentResolver().delete(OfflineResourcesContract.OfflineResourceUri.getBdussUri(mBduss),
                "_id=?",
                new String[]{String.valueOf(id)});
        return rows > 0;
    }

    /**
     * A null context makes this a no-op, and the count of deleted rows is discarded.
     */
    public void deleteOfflineResourceByTaskId(Context context, String taskId) {
        if (context != null) {
            context.getContentResolver().delete(OfflineResourcesContract.OfflineResourceUri.getBdussUri(mBduss),
                    "task_id=?",
                    new String[]{taskId});
        }
    }

    /**
     * Builds one delete per task id in a single batch. The list must be non-null, and an empty
     * result array is reported as false.
     */
    public boolean deleteOfflineResourceByTaskIds(Context context, List<String> list) {
        int size = list.size();
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(size);
        for (int i = 0; i < size; i++) {
            ContentProviderOperation operation = ContentProviderOperation.
                    newDelete(OfflineResourcesContract.OfflineResourceUri.getBdussUri(mBduss))
                    .withSelection("task_id=?", new String[]{list.get(i)})
                    .build();
            operations.add(operation);
        }
        ContentProviderResult[] results = null;
        try {
            results = context.getContentResolver().applyBatch(OfflineResourcesContract.CONTENT_AUTHORITY, operations);
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            Logger2.e(TAG, "", e);
        }
        return results != null && results.length > 0;
    }

    /**
     * Removes every row whose status differs from DOWNLOADING, keeping only active downloads, and
     * returns the number of deleted rows.
     */
    public int deleteNonDownloadingResources(Context context) {
        return context.getContentResolver().delete(
                OfflineResourcesContract.OfflineResourceUri.getBdussUri(mBduss),
                "status<>?",
                new String[]{String.valueOf(OfflineResourceEnum.DOWNLOADING.valueOf())});
    }

    public boolean deleteOfflineResourceByTaskType(Context context, int taskType) {
        int rows = context.getContentResolver().delete(OfflineResourcesContract.OfflineResourceUri.getBdussUri(mBduss),
                "task_type=?",
                new String[]{String.valueOf(taskType)});
        return rows > 0;
    }

    /**
     * Returns all columns of the rows with this task_id; the caller owns the cursor and must close
     * it.
     */
    public Cursor getOfflineResourceCursorByTaskId(Context context, String taskId) {
        return context.getContentResolver().query(OfflineResourcesContract.OfflineResourceUri.getBdussUri(mBduss),
                null,
                "task_id=?",
                new String[]{taskId},
                null);
    }

    /**
     * Binds each task id to its own placeholder and the DOWNLOADING status to the last one. For
     * ids [a, b, c] the selection becomes task_id IN (?,?,?) AND status=? with args [a, b, c,
     * DOWNLOADING code]. The parentheses are written only inside the loop, so the list needs at
     * least one id to form valid SQL.
     */
    public Cursor queryDownloadingResourcesByTaskIds(Context context, List<String> list) {
        int size = list.size();
        StringBuilder builder = new StringBuilder();
        // 任务id以占位符绑定，最后一个参数为状态
        String[] selectionArgs = new String[size + 1];
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                builder.append("(");
            }
            builder.append("?");
            selectionArgs[i] = String.valueOf(list.get(i));
            if (i != (size - 1)) {
                builder.append(",");
            } else {
                builder.append(")");
            }
        }
        // The status argument goes after all the ids, matching the order of the placeholders in
        // the selection.
        selectionArgs[size] = String.valueOf(OfflineResourceEnum.DOWNLOADING.valueOf());

        return context.getContentResolver().query(OfflineResourcesContract.OfflineResourceUri.getBdussUri(mBduss),
                OfflineResourcesContract.OfflineTaskQuery.PROJECTION,
                "task_id IN " + builder.toString() + " AND " +
                        "status=?",
                selectionArgs,
                null);
    }

    /**
     * Replaces the locally stored tasks with the server's list in one batch. The delete comes
     * first, so rows with task_type below 1001 are cleared before the new rows are inserted. Rows
     * of type 1001 and above are kept.
     */
    public boolean syncRestTaskInfos(Context context, List<RestTaskInfo> list) {
        int size = list.size();
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(size + 1);

        ContentProviderOperation operation = ContentProviderOperation.
                newDelete(OfflineResourcesContract.OfflineResourceUri.getBdussUri(mBduss))
                .withSelection("task_type<?",
                        new String[]{String.valueOf(1001)}).build();
        operations.add(operation);

        for (int i = 0; i < size; i++) {
            RestTaskInfo restTaskInfo = list.get(i);
            // Tasks reporting TASK_EXISTS, TASK_DELETE or TASK_INVALID are not reinserted after
            // the leading delete.
            if (OfflineResourceEnum.TASK_EXISTS.valueOf() == restTaskInfo.status
                    || OfflineResourceEnum.TASK_DELETE.valueOf() == restTaskInfo.status
                    || OfflineResourceEnum.TASK_INVALID.valueOf() == restTaskInfo.status) {
                continue;
            }

            operation = fillBuilderValues(ContentProviderOperation.
                            newInsert(OfflineResourcesContract.OfflineResourceUri.getBdussUri(mBduss)),
                    OfflineResource.changeRestTaskInfo2OfflineResource(restTaskInfo.taskId, restTaskInfo)).build();
            operations.add(operation);
        }

        ContentProviderResult[] results = null;
        try {
            results = context.getContentResolver().applyBatch(OfflineResourcesContract.CONTENT_AUTHORITY, operations);
        } catch (RemoteException e) {
            Logger2.e(TAG, "", e);
        } catch (OperationApplicationException e) {
            Logger2.e(TAG, "", e);
        }
        // The batch always holds at least the delete, so an empty server list still clears those
        // rows and returns true when the batch runs.
        return results != null && results.length > 0;
    }


    /**
     * Variant without a seckey; the seckey column receives null.
     */
    public boolean addTransferFileResource(Context context, long taskId, String serverPath, String uk,
                                           String shareId, String fsid, int type) {

        return addTransferFileResourceWithSeckey(context, taskId, serverPath, uk, shareId, fsid, type, null);
    }

    /**
     * Returns false for a null context. Otherwise, success means the id parsed from the returned
     * URI is positive.
     */
    public boolean addTransferFileResourceWithSeckey(Context context, long taskId, String serverPath, String uk,
                                                     String shareId, String fsid, int type, String seckey) {
        if (context == null) {
            return false;
        }
        Uri uri = context.getContentResolver().insert(
                OfflineResourcesContract.TransferFileUri.getBdussUri(mBduss),
                buildTransferFileValues(taskId, serverPath, uk, shareId, fsid, type, seckey));
        return OfflineResourcesContract.TransferFileUri.parseIdFromUri(uri) > 0;
    }


    /**
     * Unlike toContentValues, every column is put even when its value is null or zero, so the
     * inserted row stores exactly these arguments.
     */
    private ContentValues buildTransferFileValues(long taskId, String serverPath, String uk,
                                                  String shareId, String fsid, int type, String seckey) {
        ContentValues values = new ContentValues();
        values.put("task_id", taskId);
        values.put("server_path", serverPath);
        values.put("uk", uk);
        values.put("share_id", shareId);
        values.put("fsid", fsid);
        values.put("type", type);
        values.put("seckey", seckey);
        return values;
    }


    /**
     * Stores the meta response in the cloud file table, then queues offline resources for the
     * requested paths.
     */
    public boolean insertOfflineResourcesFromMeta(Context context, GetMetaResponse result,
                                                  ArrayList<String> pathList) {
        if (result == null) {
            Logger2.d(TAG, "FileMetaResultReceiver::onResult::result == null ");
            return false;
        }

        CloudFile[] files = result.info;
        if (files == null) {
            Logger2.d(TAG, "FileMetaResultReceiver::onResult::files == null ");
            return false;
        }

        // The cloud file write uses the bduss from AccountUtils, not mBduss, so it follows the
        // currently signed-in account.
        String bduss = AccountUtils.getInstance().getBduss();
        CloudFileProviderHelper helper = new CloudFileProviderHelper(bduss);
        helper.insertFileOperations(context, CloudFileContract.CloudFileUris.getUriWithBduss(bduss), files);

        ArrayList<CloudFile> cloudFiles = new ArrayList<CloudFile>();
        // Each non-empty path is matched against the meta results by exact path. Matching
        // directories (isDir == 1) are skipped, matching files are kept with their meta, and
        // unmatched paths get a bare CloudFile holding only the path. For paths [/a.mp4, /d, /x],
        // with meta for file /a.mp4 and directory /d, the list ends as [meta of /a.mp4, bare /x].
        for (String path : pathList) {
            if (!TextUtils.isEmpty(path)) {
                boolean isExists = false;
                for (CloudFile file : files) {
                    if (path.equals(file.path)) {
                        if (file.isDir != 1) {
                            cloudFiles.add(file);
                            Logger2.d(TAG, "add getmeta insertofflinedb file id =" + file.id);
                        }

                        isExists = true;
                        break;
                    }
                }
                if (!isExists) {
                    CloudFile file = new CloudFile();
                    file.path = path;
                    cloudFiles.add(file);
                }
            }
        }
        // Returning here avoids calling insertOfflineResources, which throws on an empty list.
        if (cloudFiles.size() == 0) {
            return false;
        }
        List<OfflineResource> offlineResources = OfflineResource.changeFile2OfflineResource(cloudFiles, true);
        boolean insertOk = insertOfflineResources(context, offlineResources);
        // Listeners of this local broadcast are told only after a successful batch insert.
        if (insertOk) {
            Logger2.d(TAG, "insert offline resource");
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
            Intent newIntent = new Intent("com.baidu.netdisk.ACTION_NEW_FINISH_OFFLINE_TASK");
            localBroadcastManager.sendBroadcast(newIntent);
        }
        return insertOk;
    }

    /**
     * Converts each progress entry with no task id and updates rows matched by server_url. A null
     * or empty list returns false without touching the database.
     */
    public boolean syncRestTaskProgress(List<RestTaskProgressInfo> list,
                                        String autoDownloadPath, Context context) {
        if (CollectionUtils.isEmpty(list)) {
            return false;
        }
        int size = list.size();
        List<OfflineResource> offlineResources = new ArrayList<OfflineResource>(list.size());
        for (int i = 0; i < size; i++) {
            Logger2.d(TAG, "FSID=" + list.get(i).fsid);
            offlineResources.add(OfflineResource.changeRestTaskInfo2OfflineResource
                    (null, list.get(i)));
        }
        return updateOfflineResourcesByServerUrl(context, offlineResources);
    }

    /**
     * A null response counts as a failure. A response that converts to no resources returns true,
     * since there is nothing to update. Otherwise rows are updated by task_id.
     */
    public boolean syncQueryRestTaskProgress(QueryRestTaskProgressResponse queryRestTaskProgressResponse,
                                             Context context) {
        if (queryRestTaskProgressResponse == null) {
            return false;
        }
        ArrayList<OfflineResource> restTaskProgressInfos = OfflineResource.
                changeQueryRestTaskProgressResponse2OfflineResource(queryRestTaskProgressResponse);
        if (CollectionUtils.isEmpty(restTaskProgressInfos)) {
            return true;
        }
        boolean updateSuccess = updateOfflineResourcesByTaskId(context, restTaskProgressInfos);
        return updateSuccess;
    }

    /**
     * Uses the application's resolver, so no Context is needed. The DOWNLOADING code is written
     * into the selection text rather than bound, and the caller must close the returned cursor.
     */
    public Cursor queryDownloadingCursor() {
        return BaseApplication.getInstance().getContentResolver().query(
                OfflineResourcesContract.OfflineResourceUri.getBdussUri(mBduss), null, "status"
                        + " = " + OfflineResourceEnum.DOWNLOADING.valueOf(),
                null, null);

    }
}
