/*
 * Serves the offline resource, history and transfer file tables through a content provider, scoped
 * to the signed-in account. Each query, insert and delete, and each update other than on the
 * databases URI, first gets the helper through getOpenHelper. It then checks that the bduss query
 * parameter in the URI equals the account's current bduss, and returns null or -1 on a mismatch
 * without touching data. The helper is shared state guarded by GET_HELPER_LOCK: it is created
 * lazily for the current space id and dropped by close, which an update on the databases URI or a
 * failed batch check triggers. Change notifications are suppressed while the calling thread is
 * inside a batch transaction.
 */
package com.baidu.netdisk.share.storage.db;

import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.KernelLog;

import java.io.File;

public class OfflineResourcesProvider extends BaseContentProvider {
    private static final String TAG = "OfflineResourcesProvider";
    /**
     * Guards creating and closing mOpenHelper, so two threads cannot build or release it at the
     * same time.
     */
    private static final Object GET_HELPER_LOCK = new Object();

    /**
     * Fixed count returned by the history clear-all and by the database close, which report
     * success rather than the number of rows affected.
     */
    private static final int OPERATE_SUCCESS = 1;
    /**
     * Match codes returned by sUriMatcher; they only need to be distinct.
     */
    private static final int OFFLINE_RESOURCE = 601;
    private static final int HISTORY_RESOURCE = 701;
    private static final int TRANSFER_FILE_RESOURCE = 801;
    private static final int TRANSFER_FILE_RESOURCE_BY_TASKID = 802;
    private static final int DATABASE = 100;

    /**
     * Volatile, so a helper assigned under the lock is seen by the on* methods, which read it
     * outside the lock.
     */
    private volatile DatabaseOpenHelper mOpenHelper;
    private static final UriMatcher sUriMatcher;

    static {
        sUriMatcher = buildUriMatcher();
    }

    /**
     * Only the transfer file path has a by-task form. "#" matches one numeric segment, so
     * transfer_file_resource/transfer_task_id/7 maps to 802, while an id path such as
     * offline_resource/7 matches nothing.
     */
    private static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = OfflineResourcesContract.CONTENT_AUTHORITY;
        matcher.addURI(authority, OfflineResourcesContract.DATABASES_PATH, DATABASE);
        matcher.addURI(authority, OfflineResourcesContract.OFFLINE_RESOURCE_PATH, OFFLINE_RESOURCE);
        matcher.addURI(authority, OfflineResourcesContract.HISTORY_RESOURCE_PATH, HISTORY_RESOURCE);
        matcher.addURI(authority, OfflineResourcesContract.TRANSFER_FILE_RESOURCE_PATH,
                TRANSFER_FILE_RESOURCE);
        matcher.addURI(authority,
                OfflineResourcesContract.TRANSFER_FILE_RESOURCE_PATH + File.separator +
                OfflineResourcesContract.TRANSFER_TASK_ID_PATH + File.separator + "#",
                TRANSFER_FILE_RESOURCE_BY_TASKID);
        return matcher;
    }

    /**
     * Returns null when no space id is set, closing any open helper first. Otherwise the helper is
     * built once, under the lock, and only while a bduss exists; with no bduss and no helper yet,
     * the result stays null. An existing helper is returned even if the bduss has since become
     * empty, which is why callers also run checkBduss.
     */
    @Override
    public DatabaseOpenHelper getOpenHelper() {
        // 判断登录态并拼接数据库名
        String idleId = EnterpriseSpaceUtils.INSTANCE.getSpaceUid();
        if (TextUtils.isEmpty(idleId)) {
            KernelLog.d(TAG, "userinfo is empty");
            close();
            return null;
        }
        synchronized (GET_HELPER_LOCK) {
            String currentBduss = AccountUtils.getInstance().getBduss();
            // 确保数据库只被初始化一次
            if (mOpenHelper == null && !TextUtils.isEmpty(currentBduss)) {
                KernelLog.d(TAG, "mOpenHelper init");
                mOpenHelper = new OfflineResourcesDatabase(getContext(), idleId);
            }
        }
        // 返回数据库
        return mOpenHelper;
    }

    /**
     * Always reports success and ignores the helper getOpenHelper returns, so a missing space id
     * only shows up later as null or -1 from data calls.
     */
    @Override
    public boolean onCreate() {
        // 这里之所以调用getOpenHelper判空是为了即时释放早前回话的持有的db实例
        getOpenHelper();
        return true;
    }

    @Override
    public Cursor onQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        KernelLog.d(TAG, "uri=" + uri);
        mOpenHelper = getOpenHelper();
        // 判空校验&&bduss校验
        if (mOpenHelper != null && checkBduss(OfflineResourcesContract.getBdussFromUri(uri))) {
            // A failure to open is logged and turned into a null result instead of letting
            // SQLException escape.
            SQLiteDatabase db = null;
            try {
                db = mOpenHelper.getReadableDatabase();
            } catch (SQLException e) {
                KernelLog.w(TAG, "getReadableDatabase", e);
            }
            // 数据库不可用时直接返回
            if(db == null){
                return null;
            }
            int match = sUriMatcher.match(uri);
            Cursor cursor = null;
            switch (match) {
                case OFFLINE_RESOURCE:
                    cursor = db.query(OfflineResourcesDatabase.Tables.OFFLINE_RESOURCE, projection, selection,
                            selectionArgs, null, null, sortOrder);
                    break;
                // The caller's sortOrder is ignored here; history always comes back newest first.
                case HISTORY_RESOURCE:
                    // 按照_id倒序
                    cursor = db.query(OfflineResourcesDatabase.Tables.HISTORY_RESOURCE, projection, selection,
                            selectionArgs, null, null, OfflineResourcesDatabase.DESCCING_ORDER);
                    break;
                // The caller's selection and args are replaced by the task id in path segment 2:
                // for transfer_file_resource/transfer_task_id/7 the segments are
                // [transfer_file_resource, transfer_task_id, 7], which gives task_id=7.
                case TRANSFER_FILE_RESOURCE_BY_TASKID:
                    cursor = db.query(OfflineResourcesDatabase.Tables.TRANSFER_FILE_RESOURCE, projection,
                            OfflineResourcesDatabase.SELECTION_TASK_ID_IS,
                            new String[]{String.valueOf(OfflineResourcesContract.TransferFileUri.parseTaskIdFromUri(uri))},
                            null, null, sortOrder);
                    break;
                // The plain transfer file path and the databases path are not queryable and also
                // end up here.
                default:
                    throw new IllegalArgumentException("Unknown URL " + uri);
            }
            if (cursor != null) {
                // Registers the exact request URI, bduss parameter included, as the cursor's
                // notification URI.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
            }
            return cursor;
        } else {
            return null;
        }

    }

    /**
     * An empty or missing bduss in the URI always fails; otherwise it must exactly equal the
     * account's current value.
     */
    private boolean checkBduss(String bduss) {
        return !TextUtils.isEmpty(bduss) && bduss.equals(AccountUtils.getInstance().getBduss());
    }

    /**
     * Only the offline resource collection has a MIME type; every other URI, including ones the
     * provider serves, throws.
     */
    @Override
    public String getType(Uri uri) {
        switch (sUriMatcher.match(uri)) {
            case OFFLINE_RESOURCE:
                return OfflineResourcesContract.OfflineResourceUri.CONTENT_TYPE;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
    }

    @Override
    public Uri onInsert(Uri uri, ContentValues values) {
        mOpenHelper = getOpenHelper();
        String bduss = OfflineResourcesContract.getBdussFromUri(uri);
        if (mOpenHelper != null && checkBduss(bduss)) {
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            long rowId = 0l;
            Uri returnUri = null;
            // Only the three collection URIs accept inserts; the by-task URI throws.
            switch (sUriMatcher.match(uri)) {
                case OFFLINE_RESOURCE:
                    rowId = db.insert(OfflineResourcesDatabase.Tables.OFFLINE_RESOURCE, null, values);
                    // insert reports failure as -1. Notification is skipped then, but the returned
                    // URI is still built from that id, giving .../offline_resource/-1.
                    if (rowId > 0) {
                        onInsertNotify(uri, values);
                    }
                    returnUri = OfflineResourcesContract.OfflineResourceUri.getIdUri(rowId);
                    break;
                case HISTORY_RESOURCE:
                    // Inserting here can fire the trimming trigger, which may delete another
                    // history row.
                    rowId = db.insert(OfflineResourcesDatabase.Tables.HISTORY_RESOURCE, null, values);
                    if (rowId > 0) {
                        onInsertNotify(uri, values);
                    }
                    returnUri = OfflineResourcesContract.HistoryResourceColumns.getIdUri(rowId);
                    break;
                case TRANSFER_FILE_RESOURCE:
                    rowId = db.insert(OfflineResourcesDatabase.Tables.TRANSFER_FILE_RESOURCE, null, values);
                    if (rowId > 0) {
                        onInsertNotify(uri, values);
                    }
                    returnUri = OfflineResourcesContract.TransferFileUri.getIdUri(rowId);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URL " + uri);
            }
            return returnUri;
        } else {
            return null;
        }

    }

    @Override
    public int onDelete(Uri uri, String selection, String[] selectionArgs) {
        KernelLog.d(TAG, "delete ::uri= " + uri + " selection = " + selection + " selection");
        mOpenHelper = getOpenHelper();
        String bduss = OfflineResourcesContract.getBdussFromUri(uri);
        if (mOpenHelper != null && checkBduss(bduss)) {
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            int match = sUriMatcher.match(uri);
            SelectionBuilder2 selectionBuilder = new SelectionBuilder2();
            int retVal = 0;
            switch (match) {
                case OFFLINE_RESOURCE:
                    final String offlineSelection = selection;
                    selectionBuilder.table(OfflineResourcesDatabase.Tables.OFFLINE_RESOURCE).where(offlineSelection, selectionArgs);
                    retVal = selectionBuilder.delete(db);
                    if (retVal > 0) {
                        onDeleteNotify(uri);
                    }
                    break;
                // Ignores the selection and clears the whole table, then notifies and returns 1
                // however many rows went.
                case HISTORY_RESOURCE:
                    final String historyDeleteSql = "delete from " + OfflineResourcesDatabase.Tables.HISTORY_RESOURCE;
                    db.execSQL(historyDeleteSql);
                    onDeleteNotify(uri);
                    return OPERATE_SUCCESS;
                // Here too the selection is replaced by the task id taken from the path.
                case TRANSFER_FILE_RESOURCE_BY_TASKID:
                    selectionBuilder.table(OfflineResourcesDatabase.Tables.TRANSFER_FILE_RESOURCE);
                    retVal = selectionBuilder.where(
                            OfflineResourcesDatabase.SELECTION_TASK_ID_IS,
                            String.valueOf(OfflineResourcesContract.TransferFileUri
                                    .parseTaskIdFromUri(uri))).delete(db);
                    if (retVal > 0) {
                        onDeleteNotify(uri);
                    }
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URL " + uri);
            }
            KernelLog.d(TAG, "delete(uri=" + uri + ") retVal：" + retVal);
            return retVal;
        } else {
            // -1 separates a missing helper or wrong bduss from a delete that matched no rows,
            // which returns 0.
            return -1;
        }
    }

    @Override
    public int onUpdate(Uri uri, ContentValues values, String selection, String[]
            selectionArgs) {
        final int match = sUriMatcher.match(uri);
        // The databases URI needs no bduss and no helper. It releases the current helper, so the
        // next call opens one for whatever space and account are active then.
        if (match == DATABASE) {
            // 释放掉已有的数据库实例
            close();
            onUpdateNotify(uri, values);
            KernelLog.d(TAG, "close database");
            return OPERATE_SUCCESS;
        }

        // 判空校验&&bduss校验
        mOpenHelper = getOpenHelper();
        if (mOpenHelper != null && checkBduss(OfflineResourcesContract.getBdussFromUri(uri))) {
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            final SelectionBuilder2 selectionBuilder = new SelectionBuilder2();
            int retVal = 0;
            // Only the offline resource table can be updated; any other match, including the
            // history and transfer URIs, throws.
            switch (match) {
                case OFFLINE_RESOURCE:
                    final String whereSelector = selection;
                    selectionBuilder.table(OfflineResourcesDatabase.Tables.OFFLINE_RESOURCE).where(whereSelector, selectionArgs);
                    retVal = selectionBuilder.update(db, values);
                    if (retVal > 0) {
                        onUpdateNotify(uri, values);
                    }
                    KernelLog.d(TAG, "update offline resource" + retVal);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URL " + uri);
            }
            return retVal;
        } else {
            return -1;
        }
    }

    /**
     * 1.校验当前的 bduss是否与传入的bduss是否一致
     * 2.处理事务操作
     * @param db
     * @param uri
     */
    @Override
    protected void onBeforeApply(SQLiteDatabase db, Uri uri) throws OperationApplicationException {
        // Without a database there is nothing to check; the helper is closed so that it is rebuilt
        // on next use.
        if(db == null){
            close();
            return;
        }
        String bduss = OfflineResourcesContract.getBdussFromUri(uri);
        String currentBduss = AccountUtils.getInstance().getBduss();
        // Rejects the batch when the account has no bduss or the URI names a different one; a URI
        // without a bduss passes. The open transaction is ended without being marked successful,
        // which rolls back its changes, before the helper is closed.
        if (TextUtils.isEmpty(currentBduss) || (!TextUtils.isEmpty(bduss) && !bduss.equals(currentBduss))) {
            // 这里说明了发生了bduss由非空变空或者put进来的bduss不是當前bduss的情況，此类情況说明了用户已经改变了bduss
            if (db.inTransaction()) {
                db.endTransaction();
            }
            close();
            throw new OperationApplicationException("user is logout");
        } else {
            // For the databases URI the transaction is ended here, because the update for that URI
            // closes the helper instead of writing.
            if (sUriMatcher.match(uri) == DATABASE) {
                if (db.inTransaction()) {
                    // 若是进入了inTransaction流程，则结束事务
                    db.endTransaction();
                }
            }
        }
    }

    @Override
    protected boolean onAfterApply(SQLiteDatabase db, Uri uri) {
        // Returns false only for the databases URI, whose transaction onBeforeApply has already
        // ended.
        return sUriMatcher.match(uri) != DATABASE;
    }

    /**
     * Calling it again is harmless: the second call finds null and returns. Setting the field to
     * null lets getOpenHelper build a new helper later.
     */
    private void close() {
        synchronized (GET_HELPER_LOCK) {
            if (mOpenHelper == null) {
                return;
            }
            mOpenHelper.close();
            KernelLog.d(TAG, "mOpenHelper = null");
            mOpenHelper = null;
        }
    }

    @Override
    public void onInsertNotify(Uri uri, ContentValues values) {
        notify(uri);
    }

    @Override
    public void onUpdateNotify(Uri uri, ContentValues values) {
        notify(uri);
    }

    @Override
    public void onDeleteNotify(Uri uri) {
        notify(uri);
    }

    private void notify(Uri uri) {
        // Skipped while this thread runs a batch transaction, so a batch does not send one
        // notification per operation.
        if (mThreadInTransaction.get()) {
            return;
        }
        // syncToNetwork is false, so the change does not ask for a sync.
        getContext().getContentResolver().notifyChange(uri, null, false);
    }
}
