/*
 * Applies one page of a server file-diff response to the local cloud-file database and returns the
 * next cursor with a has-more flag. After deserializing and checking errno, a reset (sent by the
 * server or forced for a non-personal enterprise tab) first clears the current tab's rows and
 * re-initializes its diff marks. Each valid entry is then routed to delete or insert caches for
 * file rows, image and video media rows and, in enterprise space, permission rows. The file and
 * media caches are flushed every 400 items and once more at the end. All writes go through the
 * shared ContentResolver, and the ops list is reused as a scratch batch that applyOperations
 * empties on success.
 */
package com.baidu.netdisk.cloudfile.io.parser;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.StatisticsReporter;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.base.CloudFileContext;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.DiffResponse;
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState;
import com.baidu.netdisk.cloudfile.storage.db.BaseCloudImageContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.cloudfile.storage.db.searchfts.SearchFtsUtils;
import com.baidu.netdisk.common.db.base.CommonDBConfig;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.response.ApiResponse;
import com.baidu.netdisk.utils.TimeUtils;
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

public class FileDiffParser implements IApiResultParseable {

    private static final String TAG = "DiffParser";

    /**
     * Number of inserts, or of deletes, collected before the file and media caches are flushed
     * mid-loop; each kind keeps its own counter.
     */
    private static final int BATCH_SIZE = 400;
    /**
     * Permission code written for entries owned by the current account, and for root-level entries
     * whose code and owner are both 0.
     */
    public static final int OWNER_PERMISSION_CODE = 300;

    private final ContentResolver mContentResolver;

    /**
     * Passed into every URI builder and into the provider helper, so all rows written here are
     * scoped to this value.
     */
    private final String mBduss;

    /**
     * Compared by prefix with the current context's space path: in enterprise space a match
     * selects the personal tab, otherwise the all-members tab.
     */
    private final String mSpacePath;

    public FileDiffParser(ContentResolver contentResolver, String bduss, String spacePath) {
        mContentResolver = contentResolver;
        mBduss = bduss;
        mSpacePath = spacePath;
    }

    @Override
    public Object parse(ApiResponse response) throws JSONException,
            RemoteException, IOException {
        return parseDiffResponse(response);
    }

    /**
     * Returns the response cursor and has_more flag as a pair; by the time it returns, every entry
     * of this page has been written or dropped.
     */
    public Pair<String, Boolean> parseDiffResponse(ApiResponse response) throws JSONException,
            RemoteException, IOException {
        String responseStr = null;
        // 解析json串
        DiffResponse diff;
        try {
            responseStr = response.getContent();

            KernelLog.d(TAG, "result:" + responseStr);
            diff = new Gson().fromJson(responseStr, DiffResponse.class);
        } catch (JsonSyntaxException e) {
            // On a syntax error the body may still be a plain error object, so it is re-read with
            // org.json and a non-zero errno becomes a server exception instead of a JSON error; a
            // body that is not a JSON object makes JSONObject throw its own JSONException.
            int errno = new JSONObject(responseStr).optInt("errno");
            String errMsg = new JSONObject(responseStr).optString("errmsg");
            if (errno != 0) {
                KernelLog.e(TAG, "errno:" + errno);
                throw NetworkErrorHandler.createException(errno, errMsg, null);
            }
            throw new JSONException(e.getMessage());
        } catch (JsonIOException e) {
            throw new IOException(e.getMessage());
        } catch (JsonParseException e) {
            throw new JSONException(e.getMessage());
        } catch (IllegalArgumentException e) {
            throw new JSONException(e.getMessage());
        }
        // Gson returns null for an empty body.
        if (diff == null) {
            throw new JSONException("DiffParser JsonParser is null.");
        }

        KernelLog.d(TAG, "DiffResponse:" + diff);
        // Errors reported in a well-formed body are raised with the parsed response attached.
        if (diff.errno != 0) {
            throw NetworkErrorHandler.createException(diff.errno, diff.errmsg, diff);
        }

        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

        CloudFileProviderHelper helper = new CloudFileProviderHelper(mBduss);
        // This is a live view of the entries map, so clearing it at the end empties diff.entries.
        Collection<CloudFile> collection = diff.entries.values();
        CloudFileDiffState.isSuccessful();
        // 企业空间非个人Tab在需要时强制全量刷新
        if (CloudFileDiffState.needsReset() && CloudFileContext.getCurrentContext().isEnterpriseSpace() && !mSpacePath.startsWith(CloudFileContext.getCurrentContext().getSpacePath())) {
            // Forced only when the diff state asks for a reset, the app is in enterprise space and
            // the request is not for the personal tab.
            diff.reset = true;
        }
        if (diff.reset) {
            StatisticsReporter.report("cloudfile_base", "104001", "Reset by server diff");

            // The clear operations are queued in ops and committed by applyOperations below before
            // the loop runs, so no entry of this page is wiped by the reset.
            clearTabData(ops, helper);

            // The full-text name index is dropped too; a failure there is only logged, so the
            // reset continues.
            if (CommonDBConfig.getEnabledCustomSQLite()) {
                try {
                    mContentResolver.delete(SearchFtsUtils.buildNameUri(mBduss), null, null);
                } catch (Exception e) {
                    KernelLog.e(TAG, "delete fts", e);
                }
            }


            applyOperations(ops);

            // Diff marks are re-initialized for the same tab that was just cleared.
            initTabMarks();
            // The reset flag is cleared only for the all-members tab, matching the forced-reset
            // condition above.
            if (CloudFileContext.getCurrentContext().isEnterpriseSpace() && !mSpacePath.startsWith(CloudFileContext.getCurrentContext().getSpacePath())) {
                CloudFileDiffState.clearResetFlag();
            }
            KernelLog.d(TAG, "reset");
        }

        // Entries are split into per-kind caches. Each flush method empties the cache it is given,
        // so a file or media cache holds at most 400 entries between flushes.
        List<CloudFile> fileInsertCache = new LinkedList<>();
        List<CloudFile> fileDeleteCache = new LinkedList<>();

        List<CloudFile> imageDeleteCache = new LinkedList<>();
        List<CloudFile> imageAddCache = new LinkedList<CloudFile>();

        List<CloudFile> videoDeleteCache = new LinkedList<>();
        List<CloudFile> videoAddCache = new LinkedList<CloudFile>();

        // Raw list that collects every inserted entry; it is flushed only once, after the loop,
        // and only in enterprise space.
        List permissionInsertCache = new LinkedList();

        int insertSize = 0;
        int deleteSize = 0;
        for (CloudFile file : collection) {
            // Entries without a positive id or with an empty path are skipped and count toward
            // neither total.
            if (file.id <= 0 || TextUtils.isEmpty(file.path)) {
                KernelLog.d(TAG, "parse fid or path is invalid");
                continue;
            }
            // Any non-zero isDelete marks a deletion. Non-directory entries of category 3 and
            // category 1 also feed the media delete caches, and both kinds are removed from the
            // same media table.
            if (file.isDelete != 0) {
                fileDeleteCache.add(file);
                if (file.category == 3 && file.isDir == 0)
                    imageDeleteCache.add(file);
                if (file.category == 1 && file.isDir == 0)
                    videoDeleteCache.add(file);

                deleteSize++;
                // Example: the 400th and 800th deletions trigger flushes, and a remaining 150 wait
                // for the final flush after the loop.
                if (deleteSize % BATCH_SIZE == 0) {
                    deleteFiles(ops, helper, fileDeleteCache);
                    deleteImageRecords(imageDeleteCache);
                    deleteImageRecords(videoDeleteCache);
                }
                continue;
            }
            // Every live entry goes to both the file cache and the permission cache.
            fileInsertCache.add(file);

            permissionInsertCache.add(file);

            if (file.category == 3 && file.isDir == 0)
                imageAddCache.add(file);

            if (file.category == 1 && file.isDir == 0)
                videoAddCache.add(file);

            insertSize++;
            if (insertSize % BATCH_SIZE == 0) {
                insertFiles(ops, helper, fileInsertCache);
                insertImageRecords(imageAddCache);
                insertImageRecords(videoAddCache);
            }
        }
        // Flushes whatever the mid-loop batches left; this page's deletions are applied before its
        // insertions.
        deleteFiles(ops, helper, fileDeleteCache);
        insertFiles(ops, helper, fileInsertCache);

        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            KernelLog.d(TAG, "待入库的文件权限相关 size -> " + permissionInsertCache.size());
            insertFilePermissions(ops, helper, permissionInsertCache);
        }

        // Media rows are written after the file tables, with deletes before adds; failures in
        // media inserts are only logged.
        deleteImageRecords(imageDeleteCache);
        insertImageRecords(imageAddCache);

        deleteImageRecords(videoDeleteCache);
        insertImageRecords(videoAddCache);

        // Clearing the values view empties diff.entries, and ops is emptied for reuse.
        collection.clear();
        ops.clear();
        return new Pair<>(diff.cursor, diff.has_more);
    }

    /**
     * Queues clear operations at index 0 of ops. In enterprise space it clears either the personal
     * tab's rows or the all-members and shared rows; otherwise it clears all cloud-file rows.
     * Because each is inserted at 0, the all-members clear ends up ahead of the shared-files
     * clear.
     */
    private void clearTabData(ArrayList<ContentProviderOperation> ops, CloudFileProviderHelper helper) {
        if (CloudFileContext.getCurrentContext().isEnterpriseSpace()) {
            if (mSpacePath.startsWith(CloudFileContext.getCurrentContext().getSpacePath())) {
                KernelLog.d("diff_checker", "清除个人Tab数据");
                ops.add(0, helper.newClearEnterprisePersonalOperation());
            } else {
                KernelLog.d("diff_checker", "清除全员Tab数据");
                ops.add(0, helper.newClearShareFilesOperation());
                ops.add(0, helper.newClearEnterpriseAllOperation());
            }
        } else {
            ops.add(0, helper.newClearCloudFilesOperation());
        }
    }

    /**
     * Re-initializes diff marks for the tab chosen by the same space-path test that clearTabData
     * uses.
     */
    private void initTabMarks() {
        if (CloudFileContext.getCurrentContext().isEnterpriseSpace()) {
            if (mSpacePath.startsWith(CloudFileContext.getCurrentContext().getSpacePath())) {
                KernelLog.d("diff_checker", "初始化个人Tab标记位");
                CloudFileDiffState.initPersonalTabMarks();
            } else {
                KernelLog.d("diff_checker", "初始化全员Tab标记位");
                CloudFileDiffState.initEnterpriseTabMarks();
            }
        } else {
            CloudFileDiffState.initTabMarks();
        }
    }

    /**
     * A single entry is built into ops and applied at once. Larger lists go to the helper's bulk
     * insert, which gets the entries without the permission-code adjustment this method makes in
     * the single-entry case.
     */
    private void insertFilePermissions(ArrayList<ContentProviderOperation> ops, CloudFileProviderHelper helper, List<CloudFile> permissionInsertCache) throws JSONException {
        if(permissionInsertCache.size() == 0) {
            return;
        }
        if(permissionInsertCache.size() == 1) {
            CloudFile file = permissionInsertCache.get(0);
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(CloudFileContract.FilePermissionsTable.getUriWithBduss(mBduss));
            // Example: an entry whose ownerId equals the current account's uk gets 300, whatever
            // code the server sent.
            if (file.ownerId == AccountUtils.getInstance().getUk()) {
                file.permissionsCode = OWNER_PERMISSION_CODE;
            }else if(file.permissionsCode == 0 && file.ownerId == 0 && TextUtils.equals(EnterpriseSpaceUtils.getSpaceRootPath(), PathUtils.getParentPath(file.path))){
                //只判断根节点文件夹权限是0时的情况
                file.permissionsCode = OWNER_PERMISSION_CODE;
            }
            ops.add(helper.buildPermissionOperation(String.valueOf(file.id),
                    file.getFilePath(), String.valueOf(file.permissionsCode), String.valueOf(file.permissionsSource),
                    file.ownerId, 2, builder));
            // Applying here also commits anything else still queued in ops.
            applyOperations(ops);
        }else {
            Uri uri = CloudFileContract.FilePermissionsTable.getUriWithBduss(mBduss);
            helper.insertFilePermissionList(BaseApplication.getAppContext(), uri , permissionInsertCache);
        }
        permissionInsertCache.clear();
    }

    /**
     * One entry is built into a single insert operation and applied at once, while several entries
     * use the helper's bulk insert. The cache is cleared in both cases so the caller can keep
     * reusing it.
     */
    private void insertFiles(ArrayList<ContentProviderOperation> ops, CloudFileProviderHelper helper, List<CloudFile> fileInsertCache) throws JSONException {
        if (fileInsertCache.size() == 0)
            return;

        if (fileInsertCache.size() == 1) {
            CloudFile file = fileInsertCache.get(0);
            KernelLog.d(TAG, "file:" + file);
            ops.add(helper.fillFileValuesWithAtime(file.path, file.filename,
                    CloudFileContract.isDirectory(file.isDir),
                    file.category, file.property,
                    String.valueOf(file.id), file.serverCTime, file.serverMTime,
                    file.localCTime, file.localMTime, file.md5,
                    file.size, PathUtils.getParentPath(file.path), 0L, file.serverATime, file.wpFile, file.pl,
                    file.tkbindId, file.extentTiny, ContentProviderOperation.newInsert(CloudFileContract.CloudFileUris.getUriWithBduss(mBduss))));
            applyOperations(ops);
        } else {
            helper.insertCloudFiles(BaseApplication.getAppContext(), CloudFileContract.CloudFileUris.getUriWithBduss(mBduss), fileInsertCache);
        }
        fileInsertCache.clear();
    }

    /**
     * Builds one insert per entry into this account's media table and applies them as a single
     * batch under the media authority.
     */
    private void insertImageRecords(List<CloudFile> recordInsertCache) throws JSONException {
        if (recordInsertCache.size() == 0)
            return;
        // One ContentValues object is reused; every key is put again on each pass, so no value
        // carries over from the previous entry.
        final ContentValues baseCloudImageValues = new ContentValues();

        // The URI carries on_conflict_ignore=1 for the provider to read.
        final Uri uri = BaseCloudImageContract.BaseCloudImageFileTable.buildCloudMediaUri(mBduss).buildUpon().appendQueryParameter("on_conflict_ignore", "1").build();
        KernelLog.d(TAG, "MG DBG build diff merge uri = " + uri);
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        for (CloudFile file : recordInsertCache) {
            baseCloudImageValues.put("fs_id", file.id);
            baseCloudImageValues.put("client_ctime", file.localCTime);
            baseCloudImageValues.put("client_mtime", file.localMTime);
            baseCloudImageValues.put("file_md5", file.md5);
            baseCloudImageValues.put("file_name", file.filename);
            baseCloudImageValues.put("server_ctime", file.serverCTime);
            baseCloudImageValues.put("server_mtime", file.serverMTime);
            baseCloudImageValues.put("server_path", file.path);
            baseCloudImageValues.put("file_size", file.size);
            baseCloudImageValues.put("parent_path", PathUtils.getParentPath(file.path));

            baseCloudImageValues.put("file_category", file.category);

            long date_taken;
            // Date taken prefers the client creation time and falls back to the server creation
            // time when the client value is 0 or negative.
            if (file.localCTime > 0) {
                date_taken = file.localCTime;
            } else {
                date_taken = file.serverCTime;
            }
            baseCloudImageValues.put("date_taken", date_taken);
            // The stored date_taken stays in seconds, while TimeUtils is given milliseconds. For
            // example, 1600000000 becomes 1600000000000 before the year, month and day are
            // derived.
            date_taken = date_taken * 1000L;
            baseCloudImageValues.put("year", TimeUtils.getYear(date_taken));
            baseCloudImageValues.put("month", TimeUtils.getMonth(date_taken));
            baseCloudImageValues.put("day", TimeUtils.getDayOfMonth(date_taken));
            // The action date fields get the same values as the taken date.
            baseCloudImageValues.put("action_year", TimeUtils.getYear(date_taken));
            baseCloudImageValues.put("action_month", TimeUtils.getMonth(date_taken));
            baseCloudImageValues.put("action_day", TimeUtils.getDayOfMonth(date_taken));
            operations.add(ContentProviderOperation.newInsert(uri).withValues(baseCloudImageValues).build());
        }

        if (operations.isEmpty())
            return;

        // A failed batch is only logged and the cache is still cleared, so those rows are not
        // retried during this parse.
        try {
            mContentResolver.applyBatch(BaseCloudImageContract.CONTENT_AUTHORITY, operations);
            operations.clear();
        } catch (Exception e) {
            KernelLog.e(TAG, "flush", e);
        }
        recordInsertCache.clear();
    }

    /**
     * Deletes rows by path through the helper and removes the ids from full-text search; in
     * enterprise space rows are also deleted by path a second way.
     */
    private void deleteFiles(ArrayList<ContentProviderOperation> ops, CloudFileProviderHelper helper, List<CloudFile> fileDeleteCache) throws JSONException {
        if (fileDeleteCache.size() == 0)
            return;

        List<String> pathDeleteCache = new LinkedList<String>();
        List<Long> idDeleteCache = new LinkedList<Long>();
        for (CloudFile file : fileDeleteCache) {
            pathDeleteCache.add(file.path);
            idDeleteCache.add(file.id);
        }

        try {
            // RemoteException and OperationApplicationException from these deletes are logged and
            // rethrown as JSONException, which aborts the parse at the caller.
            helper.deleteFilesAndTasks(BaseApplication.getAppContext(), pathDeleteCache);
            SearchFtsUtils.deleteFtsAsync(BaseApplication.getAppContext(), mBduss, idDeleteCache);
            if(EnterpriseSpaceUtils.isEnterpriseSpace()) {
                helper.deleteFilesByPath(BaseApplication.getAppContext(), pathDeleteCache);
            }
        } catch (android.os.RemoteException e) {
            KernelLog.e(TAG, "processDeleteFiles", e);
            throw new JSONException(e.getMessage());
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "processDeleteFiles", e);
            throw new JSONException(e.getMessage());
        }

        pathDeleteCache.clear();
        fileDeleteCache.clear();
    }

    /**
     * All entries are removed in one delete whose WHERE clause lists every path.
     */
    private void deleteImageRecords(List<CloudFile> imageDeleteCache) throws JSONException {
        if (imageDeleteCache.size() == 0)
            return;
        mContentResolver.delete(BaseCloudImageContract.BaseCloudImageFileTable.buildCloudMediaUri(mBduss), "server_path IN " + buildPathInClause(imageDeleteCache), null);
        imageDeleteCache.clear();
    }

    /**
     * Example: paths /a and /it's give ('/a','/it''s'). Each path is quoted and escaped by
     * sqlEscapeString, and commas go only between items.
     */
    private String buildPathInClause(List<CloudFile> imageDeleteCache) {
        int size = imageDeleteCache.size();
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        int index = 0;
        while (index < size) {
            sb.append(DatabaseUtils.sqlEscapeString(imageDeleteCache.get(index).path));
            if (index != size - 1)
                sb.append(",");
            index++;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Commits ops under the cloud-file authority. Ops is cleared only on success; failures are
     * logged and rethrown as JSONException.
     */
    private void applyOperations(ArrayList<ContentProviderOperation> ops) throws JSONException {
        if (ops.isEmpty())
            return;
        try {
            mContentResolver.applyBatch(CloudFileContract.CONTENT_AUTHORITY, ops);
            ops.clear();
        } catch (android.os.RemoteException e) {
            KernelLog.e(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        }
    }

}
