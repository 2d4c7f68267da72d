/*
 * Wraps the ContentResolver calls for the safe box tables on behalf of the account whose bduss is
 * passed to the constructor. Builders such as buildInsertOperation, buildRenameOperation and
 * buildMoveOperation only create ContentProviderOperations. Callers either batch those operations
 * themselves or go through helpers such as insertFiles and updateState, which apply them. Rows
 * carry a state value: markOperating writes 1, markIdle writes 0, getOperatingState reads it back,
 * and isStatusOn tests for 1. Path sets are matched with a quoted IN clause built by
 * buildServerPathInClause. The query methods close their cursors, except querySearchResults, whose
 * cursor belongs to the caller.
 */
package com.baidu.netdisk.secondpwd.safebox.storage;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdContract;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdProviderHelper;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxContract.SafeBoxFiles;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxContract.SafeBoxSearch;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 保险箱数据库操作的简单封装
 */
public class SafeBoxProviderHelper extends SecondPwdProviderHelper {

    private static final String TAG = "SafeBoxProviderHelper";

    public SafeBoxProviderHelper(String bduss) {
        super(bduss);
    }

    /**
     * 查询保险箱用户信息第一条记录中第5列的值，并以字符串形式返回。
     *
     * @param context
     * @return : 查询到的值，没有时为null
     */
    public String queryFirstValue(Context context) {
        Cursor cursor = null;
        String result = null;
        try {
            cursor = context.getContentResolver().query(
                    SecondPwdContract.UserInfoContract.getUserInfoUri(AccountUtils.getInstance().getBduss()),
                    SecondPwdContract.UserInfoContract.UserInfoQuery.PROJECTION, null, null,null);
            if (cursor == null) {
                return null;
            }

            if (cursor.moveToFirst()) {
                result = cursor.getString(4);
            }
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private static final String[] fileColumns = {"_id", "fid", "state", "isdir", "file_size", "server_ctime",
            "server_mtime", "client_ctime", "client_mtime", "server_path", "file_name", "file_md5", "file_property",
            "parent_path", "file_category"};

    /**
     * <br>
     * 作用：查询是否有未结束的任务</br>
     * 
     * @param context
     * @param serverPath
     * @return
     */
    public int getOperatingState(Context context, String serverPath) {
        // Defaults to 0, the idle value, when no cursor or no row exists for the path. Only the
        // first matching row is read.
        int result = 0;
        Cursor cursor = context.getContentResolver().query(
                SafeBoxFiles.buildServerPathUri(serverPath, mBduss), new String[]{
                    "state"
                }, null, null, null);
        if (cursor == null) {
            Logger2.d(TAG, "isOperatingState cursor is null");
            return result;
        }
        try {
            if (cursor.moveToFirst()) {
                result = cursor
                        .getInt(cursor
                                .getColumnIndex("state"));
            }
        } finally {
            cursor.close();
            cursor = null;
        }
        return result;
    }

    /**
     * 批量保存文件列表
     *
     * @param context 上下文
     * @param files   文件列表
     */
    public void saveFiles(Context context, List<CloudFile> files) {
        // Copies the list into an array because insertFiles works on arrays.
        CloudFile[] filesArray = new CloudFile[files.size()];
        files.toArray(filesArray);
        insertFiles(context, filesArray);
    }

    /**
     * 通过Files的数据库url插入多条文件记录
     *
     * @param files 需要插入的列表
     * @return 是否成功
     */
    private boolean insertFiles(Context context, CloudFile[] files) {
        ArrayList<ContentProviderOperation> batchOperations = new ArrayList<ContentProviderOperation>(
                files.length);

        // Files with an empty path are skipped, so the batch can be shorter than the input.
        for (CloudFile file : files) {
            if (TextUtils.isEmpty(file.path)) {
                continue;
            }
            // The parent path is derived from file.path rather than taken from the file. Passing
            // false selects the plain files URI without the CONFLICT parameter.
            ContentProviderOperation insertOperation = buildInsertOperation(file.path,
                    file.filename, CloudFileContract.isDirectory(file.isDir),
                    file.category, file.property, String.valueOf(file.id),
                    file.serverCTime, file.serverMTime, file.localCTime,
                    file.localMTime, file.md5, file.size,
                    FileUtils2.getParentPath(file.path), false);
            batchOperations.add(insertOperation);
        }
        try {
            // Only JSONException is caught here; other failures from applyOperations propagate to the
            // caller.
            return applyOperations(context, batchOperations);
        } catch (JSONException e) {
            Logger2.e(TAG, "", e);
        }
        return false;
    }

    private ContentProviderOperation buildInsertOperation(String serverPath, String fileName,
                                                          boolean isDir, int category,
                                                          int property, String fid,
                                                          long serverCtime, long serverMtime,
                                                          long localCtime, long localMtime,
                                                          String md5, long size, String parentPath,
                                                          boolean isNeedNotify) {
        ContentProviderOperation.Builder builder;
        // With notification requested, a CONFLICT=4 query parameter is attached for the provider.
        // Otherwise the bare files URI is used.
        if (isNeedNotify) {
            Uri uri = SafeBoxFiles.buildFilesUri(mBduss).buildUpon()
                    .appendQueryParameter("CONFLICT",
                            String.valueOf(4)).build();
            builder = ContentProviderOperation.newInsert(uri);
        } else {
            builder = ContentProviderOperation.newInsert(SafeBoxFiles.
                    buildFilesUri(mBduss));
        }
        return fillFileValues(serverPath, fileName, isDir, category,
                property, fid, serverCtime, serverMtime, localCtime, localMtime,
                md5, size, parentPath, builder);

    }

    private ContentProviderOperation fillFileValues(String serverPath,
                                                    String fileName, boolean isDir, int category,
                                                    int property, String fid,
                                                    long serverCtime,
                                                    long serverMtime,
                                                    long localCtime,
                                                    long localMtime, String md5, long size,
                                                    String parentPath, ContentProviderOperation.Builder builder) {
        // Writes the common columns for the file list and search inserts. file_property is written
        // as 0 whatever property is passed in.
        builder.withValue("server_path", serverPath)
                .withValue("parent_path", parentPath)
                .withValue("file_name", fileName)
                .withValue("isdir", isDir)
                .withValue("file_category", category)
                .withValue("file_property", 0)
                .withValue("server_ctime", serverCtime)
                .withValue("server_mtime", serverMtime)
                .withValue("client_ctime", localCtime)
                .withValue("client_mtime", localMtime)
                .withValue("fid", fid);
        // An empty md5 or a negative size leaves that column unset. This lets directory inserts
        // pass null and -1 to skip them.
        if (!TextUtils.isEmpty(md5)) {
            builder.withValue("file_md5", md5);
        }
        if (size >= 0) {
            builder.withValue("file_size", size);
        }
        // Allows the provider to yield the database between operations of a long batch.
        builder.withYieldAllowed(true);
        return builder.build();
    }

    public ContentProviderOperation buildDeleteDirectoryOperation(String path)
            throws RemoteException, OperationApplicationException {
        // Targets the directory URI of path, whose trailing connector is added by
        // buildDirectoryUri. Yielding is disabled for this operation.
        ContentProviderOperation deleteDirectoryOperation =
                ContentProviderOperation.newDelete(
                        SafeBoxFiles.buildDirectoryUri(path, mBduss)).withYieldAllowed(
                        false).build();

        return deleteDirectoryOperation;
    }

    public ContentProviderOperation buildDeleteDirectoryNoNotifyOperation(String path)
            throws RemoteException, OperationApplicationException {
        // Same delete, but on the directory-files URI with is_notify=false, so no change
        // notification is requested.
        ContentProviderOperation deleteDirectoryOperation =
                ContentProviderOperation.newDelete(
                        SafeBoxFiles.buildDirectoryFilesUriNoNotify(path, mBduss)).withYieldAllowed(
                        false).build();

        return deleteDirectoryOperation;
    }

    /**
     * 查询指定的目录是否已经存在database
     *
     * @param context :上下文
     * @param path    :云端路径
     * @return : 是否对应的目录已经存在
     */
    public boolean isDirectoryExist(Context context, String path) {
        boolean exist = false;
        // Looks up rows by server path only; the query does not filter on isdir, so any row with
        // that path counts.
        final Cursor cursor = context.getContentResolver().query(
                SafeBoxFiles.buildServerPathUri(path, mBduss),
                new String[] {"_id"},
                null,
                null,
                null);
        if (cursor == null) {
            Logger2.d(TAG, "isDirectoryExist cursor is null");
            return exist;
        }
        try {
            // moveToFirst is true exactly when at least one row came back.
            exist = cursor.moveToFirst();
        } finally {
            cursor.close();
        }
        return exist;
    }

    /**
     * <br>
     * 作用：标记正在进行操作</br>
     *
     * @param context
     * @param serverPaths
     * @throws RemoteException
     * @throws OperationApplicationException
     */
    public void markOperating(Context context, List<String> serverPaths)
            throws RemoteException, OperationApplicationException {
        // Writes state 1 to every row whose server_path is in serverPaths, in a single update.
        updateState(context, serverPaths,
                1);

    }

    private int updateState(Context context,
                            List<String> serverPaths, int value)
            throws RemoteException, OperationApplicationException {
        // Builds one update that covers all paths through an IN clause, with no selection
        // arguments. It returns the row count of that update, or -1 if the batch yields no
        // results.
        ArrayList<ContentProviderOperation> updateOperations = new ArrayList<ContentProviderOperation>(1);

        ContentProviderOperation cpo = ContentProviderOperation
                .newUpdate(SafeBoxFiles.buildFilesUri(mBduss))
                .withValue("state", value)
                .withSelection(buildServerPathInClause(serverPaths), new String[0])
                .build();

        updateOperations.add(cpo);
        ContentProviderResult[] results = context.getContentResolver()
                .applyBatch(SafeBoxContract.CONTENT_AUTHORITY, updateOperations);
        if (results.length > 0) {
            return results[0].count;
        }
        return -1;
    }

    private String buildServerPathInClause(List<String> serverPaths) {
        // Each path is wrapped in single quotes with inner quotes doubled, then the trailing comma
        // is dropped. For example, ["/a", "/b'c"] gives server_path IN('/a','/b''c'). An empty
        // list gives server_path IN().
        StringBuilder whereClause = new StringBuilder();
        whereClause.append("server_path").append(" IN(");
        for (String path : serverPaths) {
            whereClause.append("'").append(path.replaceAll("'", "''")).append("',");
        }
        if (whereClause.lastIndexOf(",") != -1) {
            whereClause.deleteCharAt(whereClause.length() - 1);

        }
        whereClause.append(")");
        return whereClause.toString();
    }

    /**
     * <br>
     * 作用：标记结束操作</br>
     *
     * @param context
     * @param serverPaths
     * @throws RemoteException
     * @throws OperationApplicationException
     */
    public void markIdle(Context context, List<String> serverPaths)
            throws RemoteException, OperationApplicationException {
        // Writes state 0 back, the value getOperatingState also returns when no row is found.
        updateState(context, serverPaths,
                0);

    }




    /**
     * Runs two separate batches on two authorities: first the safe box rows, then the download
     * tasks with the same paths. If the second batch throws, the first has already been applied.
     * The list is cleared and reused for the second batch.
     */
    public void deleteFilesWithDownloadTasks(Context context, List<String> serverPaths)
            throws RemoteException, OperationApplicationException {
        ArrayList<ContentProviderOperation> deleteOperations = new ArrayList<ContentProviderOperation>(1);
        deleteOperations.add(buildDeleteFilesOperation(serverPaths));

        context.getContentResolver().applyBatch(
                SafeBoxContract.CONTENT_AUTHORITY, deleteOperations);
        deleteOperations.clear();
        deleteOperations.add(ContentProviderOperation
                .newDelete(TransferContract.DownloadTaskFiles.buildUri(mBduss))
                .withSelection(buildServerPathInClause(serverPaths), new String[0])
                .build());
        context.getContentResolver().applyBatch(CloudFileContract.CONTENT_AUTHORITY,
                deleteOperations);

    }

    public ContentProviderOperation buildDeleteFilesOperation(List<String> serverPaths) {
        return ContentProviderOperation
                .newDelete(SafeBoxFiles.buildFilesUri(mBduss))
                .withSelection(buildServerPathInClause(serverPaths), new String[0])
                .build();
    }

    public ContentProviderOperation buildRenameOperation(String oldServerPath, String newServerPath, String newFileName) {
        // Matches the old path case-insensitively and rewrites only that row's server_path and
        // file_name. parent_path and rows below a renamed directory are not touched.
        return ContentProviderOperation
                .newUpdate(SafeBoxFiles.buildFilesUri(mBduss))
                .withValue("server_path", newServerPath)
                .withValue("file_name", newFileName)
                .withSelection("server_path=? COLLATE NOCASE", new String[]{oldServerPath})
                .build();
    }

    public ContentProviderOperation buildCreateDirectoryOperation(String currentPath, String directoryName, String fid, long serverCtime, long serverMtime, long localCtime, long localMtime, String parentPath) {
        Logger2.d(TAG, "parentPath:" + parentPath + ", serverPath:" + currentPath + ", fileName:"
                + directoryName);
        // Inserts through the parent's directory URI. Category -1 is written, while md5 null and
        // size -1 leave those columns unset through fillFileValues.
        ContentProviderOperation.Builder operationBuilder = ContentProviderOperation
                .newInsert(SafeBoxFiles.buildDirectoryUri(parentPath, mBduss));

        return fillFileValues(currentPath, directoryName, true, -1, -1,
                fid, serverCtime, serverMtime, localCtime, localMtime, null, -1,
                parentPath, operationBuilder);
    }

    public ContentProviderOperation buildMoveOperation(String currentPath, String targetDir) {
        // Root is special-cased so the result has no doubled separator. If targetDir is "/docs"
        // and currentPath's file name is b.txt, the new path is "/docs" + connector + "b.txt". A
        // targetDir of "/" gives "/b.txt".
        String toServerPath = ("/".equals(targetDir) ? targetDir : (targetDir + FileUtils2.PATH_CONNECTOR))
                + FileUtils2.getFileName(currentPath);

        String toParentPath = FileUtils2.getParentPath(toServerPath);
        return ContentProviderOperation
                .newUpdate(SafeBoxFiles.buildFilesUri(mBduss))
                .withValue("parent_path", toParentPath)
                .withValue("server_path", toServerPath)
                .withSelection("server_path=? COLLATE NOCASE", new String[]{currentPath})
                .build();
    }

    /**
     * Maps the first matching row to a CloudFile. Returns null for no cursor, no row, or an
     * exception while reading, which is logged.
     */
    public CloudFile queryFileByPath(Context context, String serverPath) {
        Cursor cursor = context.getContentResolver().query(
                SafeBoxFiles.buildServerPathUri(serverPath, mBduss),
                fileColumns,
                null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                return new CloudFile().createFormCursor(cursor);
            }
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public ContentProviderOperation buildInsertSearchResultOperation(String serverPath, String fileName, boolean isDir, int category, int property, String fid, long serverCtime, long serverMtime, long localCtime, long localMtime, String md5, long size, String parentPath) {
        // Writes a remote search hit into the search table, using the same column mapping as file
        // list inserts.
        ContentProviderOperation.Builder operationBuilder =
                ContentProviderOperation
                        .newInsert(SafeBoxSearch.buildSearchUri(mBduss));


        return fillFileValues(serverPath, fileName, isDir, category,
                property, fid, serverCtime, serverMtime, localCtime,
                localMtime, md5, size, parentPath, operationBuilder);
    }

    public ContentProviderOperation buildClearSearchOperation() {
        // Has no selection, so it deletes every search row behind the search URI for this bduss.
        return ContentProviderOperation
                .newDelete(SafeBoxSearch.buildSearchUri(mBduss))
                .build();
    }

    /**
     * 清空保险箱搜索表
     *
     * @param context
     * @return:已删除的条目个数
     * @throws RemoteException
     * @throws OperationApplicationException
     */
    public int clearSearchResults(Context context)
            throws RemoteException, OperationApplicationException {
        ArrayList<ContentProviderOperation> deleteOperations = new ArrayList<ContentProviderOperation>(1);
        deleteOperations.add(buildClearSearchOperation());

        // Returns the deleted count from the single delete, or -1 when the batch returns no
        // results.
        ContentProviderResult[] results = context.getContentResolver().applyBatch(
                SafeBoxContract.CONTENT_AUTHORITY, deleteOperations);
        if (results.length > 0) {
            return results[0].count;
        }
        return -1;
    }

    /**
     * Counts the direct children of parentPath, or 0 when the query fails or gives no cursor. The
     * trailing connector is added here because buildDirectoryFilesUri does not add it. The bduss
     * comes from AccountUtils, not mBduss.
     */
    public int querySafeBoxFileCount(Context context, String parentPath) {
        int count = 0;
        Cursor cursor = null;
        try {
            String path;
            path = parentPath.endsWith(FileUtils2.PATH_CONNECTOR) ?
                    parentPath : parentPath + FileUtils2.PATH_CONNECTOR;
            cursor = context.getContentResolver().query(
                    SafeBoxFiles.buildDirectoryFilesUri(path,
                            AccountUtils.getInstance().getBduss()), fileColumns, null,
                    null, null);
            if (cursor == null) {
                return count;
            }
            Logger2.d(TAG, "querySafeBoxFileCount count: " + cursor.getCount());
            count = cursor.getCount();
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Searches the local_search URI with a LIKE condition on file_name, so the keyword matches
     * anywhere in the name. String.valueOf turns a null keyword into the text "null". The caller
     * must close the returned cursor, which is null if the query threw.
     */
    public Cursor querySearchResults(String keyWord, String sortOrder) {
        String[] cols = SafeBoxContract.FileColumns.columns;
        // 单引号转义，避免关键字破坏查询语句
        String conditions = "file_name like '%"
                + String.valueOf(keyWord).replace("'", "''") + "%'";
        Cursor cursor = null;
        try {
            cursor = BaseApplication.getInstance().getContentResolver().query(
                    SafeBoxSearch.buildLocalSearchUri(mBduss), cols, conditions,
                    null, sortOrder);
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage());
        }
        return cursor;
    }

    /**
     * Counts rows behind the directory URI, which, unlike querySafeBoxFileCount's URI, has no
     * files segment. It returns 0 on a null cursor or an exception.
     */
    public int querySafeBoxDirCount(Context context, String parentPath) {
        int count = 0;
        Cursor cursor = null;
        try {
            String path;
            path = parentPath.endsWith(FileUtils2.PATH_CONNECTOR) ?
                    parentPath : parentPath + FileUtils2.PATH_CONNECTOR;
            cursor = context.getContentResolver().query(
                    SafeBoxFiles.buildDirectoryUri(path,
                            AccountUtils.getInstance().getBduss()), fileColumns, null,
                    null, null);
            if (cursor == null) {
                return count;
            }
            Logger2.d(TAG, "querySafeBoxDirCount count: " + cursor.getCount());
            count = cursor.getCount();
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    public void initSafeBoxUserInfo(Context context) throws JSONException {
        // Deletes the user info row and inserts defaults in one batch. The delete comes first, so
        // the new row is not removed by it.
        ArrayList<ContentProviderOperation> deleteOperations = new ArrayList<ContentProviderOperation>();

        Uri uri = SecondPwdContract.UserInfoContract.getUserInfoUri(mBduss);
        deleteOperations.add(ContentProviderOperation
                .newDelete(uri)
                .build());

        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
        builder.withValue("safe_box_dir", "/_pcs_.safebox");
        builder.withValue("card_package_dir", "/_pcs_.cardcatalog");
        builder.withValue("email", "123");
        builder.withValue("mobile", "");

        // Both init statuses start at 0, which isStatusOn treats as off.
        builder.withValue("init_status", 0);
        builder.withValue("face_id_init_status", 0);
        deleteOperations.add(builder.build());

        applyOperations(context, deleteOperations);
    }

    /**
     * Only the value 1 counts as on; 0 and any other value are off.
     */
    public static boolean isStatusOn(int value) {
        return 1 == value;
    }
}
