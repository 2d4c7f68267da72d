/*
 * Routes content-provider calls for download tasks, folders and related tables to SQLite. addUris
 * registers path patterns under match codes, and insert, query, update and delete turn a matched
 * code into a SelectionBuilder2 over a table or view. Queries may read views, but edits reach only
 * base tables, so the two builder methods map codes differently. After each write a notify hook
 * tells observers of the URI and, for some task state values, of extra TransferContract and
 * cloud-file URIs; this is held back while the thread-local flag marks the thread as in a
 * transaction.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.CloudFileUris;
import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.IContentProvider;
import com.baidu.netdisk.db.IOpenable;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.transfer.storage.db.TransferContract;

/**
 * provider for the download task tables and views
 */
public class DownloadTaskProvider implements IContentProvider{
    private final static String TAG = "DownloadTaskProviderInfo";

    // URI_MATCH
    public static final String TASK_PATH = "downloadtasks";

    /**
     * Match codes are consecutive offsets from the class hash code. Int addition wraps, so the 17
     * codes stay distinct even near Integer.MAX_VALUE.
     */
    private static final int MATCH_CODE = DownloadTaskProvider.class.hashCode();
    private static final int PROCESSING = MATCH_CODE + 1;
    private static final int PROCESSING_ITEM = PROCESSING + 1;
    private static final int FINISHED = PROCESSING_ITEM + 1;
    private static final int FINISHED_ITEM = FINISHED + 1;
    private static final int FAILED = FINISHED_ITEM + 1;
    private static final int FAILED_ITEM = FAILED + 1;
    private static final int FILES = FAILED_ITEM + 1;
    private static final int TASKS = FILES + 1;
    private static final int TASK_ITEM = TASKS + 1;
    private static final int SCHEDULER = TASK_ITEM + 1;
    private static final int SCHEDULER_TASK = SCHEDULER + 1;
    private static final int SMOOTH_VIDEO = SCHEDULER_TASK + 1;
    private static final int DELETED = SMOOTH_VIDEO + 1;
    private static final int DIRS = DELETED + 1;
    private static final int DIR_TASKS = DIRS + 1;
    private static final int SUB_FINISHED = DIR_TASKS + 1;
    private static final int SUB_FINISHED_PATH = SUB_FINISHED + 1;

    /**
     * Per-thread flag read by notifyChange; true means notifications are skipped. Its value is
     * unboxed, so it must be non-null on every thread that writes.
     */
    private final ThreadLocal<Boolean> mThreadInTransaction;
    private final IOpenable openHelper;
    /**
     * Reassigned by each constructor call, so the static helpers below act on the most recently
     * built provider. Calling them before any provider is constructed fails on null.
     */
    private static IOpenable sInstance;

    public DownloadTaskProvider(IOpenable openHelper, ThreadLocal<Boolean> mThreadInTransaction) {
        this.openHelper = openHelper;
        this.mThreadInTransaction = mThreadInTransaction;
        sInstance = this;
    }

    /**
     * In UriMatcher, # matches one numeric segment and * matches any one segment. So
     * finished/files goes to FILES, while finished/12 goes to FINISHED_ITEM.
     */
    public static void addUris(UriMatcher matcher, String authority) {
        // construct uri to match certain purpose
        matcher.addURI(authority, "transfer/" + TASK_PATH + "/" + "processing", PROCESSING);
        matcher.addURI(authority, "transfer/" + TASK_PATH + "/" + "processing" + "/#", PROCESSING_ITEM);
        matcher.addURI(authority, "transfer/" + TASK_PATH + "/" + "scheduler", SCHEDULER);
        matcher.addURI(authority, "transfer/" + TASK_PATH + "/" + "scheduler" + "/#", SCHEDULER_TASK);
        matcher.addURI(authority, "transfer/" + TASK_PATH + "/" + "finished", FINISHED);
        matcher.addURI(authority, "transfer/" + TASK_PATH + "/" + "finished" + "/#", FINISHED_ITEM);
        matcher.addURI(authority, "transfer/" + TASK_PATH + "/" + "failed", FAILED);
        matcher.addURI(authority, "transfer/" + TASK_PATH + "/" + "failed" + "/#", FAILED_ITEM);
        matcher.addURI(authority, "transfer/" + TASK_PATH + "/" + "finished" + "/" + "files", FILES);
        matcher.addURI(authority, "transfer/" + TASK_PATH, TASKS);
        matcher.addURI(authority, "transfer/" + TASK_PATH + "/#", TASK_ITEM);
        matcher.addURI(authority, "transfer/" + TASK_PATH + "/" + "smoothvideo", SMOOTH_VIDEO);
        matcher.addURI(authority, "transfer/" + TASK_PATH + "/" + "deleted", DELETED);
        matcher.addURI(authority, "transfer/" + TASK_PATH + "/" + "dirs", DIRS);
        matcher.addURI(authority, "transfer/" + TASK_PATH + "/" + "dirtask", DIR_TASKS);
        matcher.addURI(authority, "transfer/" + TASK_PATH + "/" + "subfinished", SUB_FINISHED);
        matcher.addURI(authority, "transfer/" + TASK_PATH + "/" + "subfinished" + "/*", SUB_FINISHED_PATH);
    }

    @Override
    public Uri insert(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, ContentValues values) {
        // Stays 0 if a caught disk I/O error stops the insert, so the returned URI then ends in
        // /0. A null database returns /-1 instead.
        long id = 0;
        if (db == null) {
            return ContentUris.withAppendedId(uri, -1);
        }

        if (match == FILES) {
            try {
                id = db.insert("download_task_files", null, values);
            } catch (SQLiteDiskIOException e) {
                Logger2.e(TAG, "insert match" + match, e);
            }
            onInsertNotify(match, resolver, uri, values);
            return ContentUris.withAppendedId(uri, id);
        }

        // 将任务插入download_tasks表时，其它相关信息也插入download_dir_tasks表中
        if (match == PROCESSING || match == FINISHED || match == TASKS) {
            try {
                Logger2.d(TAG, "insert任务表values = " + values);
                // 从values中获取到相关信息，并去掉中download_tasks表中对应字段
                String sourceDirPath = values.getAsString("source_dir_path");
                String parentPath = values.getAsString("parent_path");
                // Folder info moves to download_dir_tasks only when both fields are non-empty. If
                // only one is present, both keys stay in values and go to download_tasks as they
                // are.
                boolean hasDirInfo = !TextUtils.isEmpty(sourceDirPath) && !TextUtils.isEmpty(parentPath);
                if (hasDirInfo) {
                    // This changes the caller's ContentValues, so those keys are gone from it
                    // after the call, and onInsertNotify below sees the reduced values.
                    values.remove("source_dir_path");
                    values.remove("parent_path");
                }
                id = db.insert("download_tasks", null, values);
                // The row id is cast to int. If insert fails with -1, no download_dir_tasks row
                // is written.
                int taskId = (int) id;
                Logger2.d(TAG, "insert任务表task_id = " + taskId);
                // 插入其它相关信息
                if (hasDirInfo && id != -1) {
                    ContentValues cv = new ContentValues();
                    cv.put("task_id", taskId);
                    cv.put("source_dir_path", sourceDirPath);
                    cv.put("parent_path", parentPath);
                    db.insert("download_dir_tasks", null, cv);
                    Logger2.d(TAG, "额外信息插入成功，cv = " + cv);
                }

            } catch (SQLiteDiskIOException e) {
                Logger2.e(TAG, "insert match" + match, e);
            }

            onInsertNotify(match, resolver, uri, values);
            return ContentUris.withAppendedId(uri, id);
        }

        if (match == SMOOTH_VIDEO) {
            try {
                id = db.insert("smooth_video_task_info", null, values);
            } catch (SQLiteDiskIOException e) {
                Logger2.e(TAG, "insert match" + match, e);
            }

            onInsertNotify(match, resolver, uri, values);
            return ContentUris.withAppendedId(uri, id);
        }

        if (match == DIRS) {
            try {
                Logger2.d(TAG, "insert文件夹表values = " + values);
                id = db.insert("task_dirs", null, values);
            } catch (SQLiteDiskIOException e) {
                Logger2.e(TAG, "insert match" + match, e);
            }
            onInsertNotify(match, resolver, uri, values);
            return ContentUris.withAppendedId(uri, id);
        }

        if (match == DIR_TASKS) {
            try {
                Logger2.d(TAG, "insert文件夹任务表values = " + values);
                id = db.insert("download_dir_tasks", null, values);
            } catch (SQLiteDiskIOException e) {
                Logger2.e(TAG, "insert match" + match, e);
            }
            onInsertNotify(match, resolver, uri, values);
            return ContentUris.withAppendedId(uri, id);
        }

        // Unmatched codes return null without writing or notifying.
        Logger2.e(TAG, "insert not match " + match);
        return null;
    }

    @Override
    public int bulkInsert(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri,
                          ContentValues[] values) {
        // Bulk inserts are rejected for every match code.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri,
                       String selection, String[] selectionArgs) {
        // Uses the edit mapping, so TASK_ITEM, SUB_FINISHED and SUB_FINISHED_PATH, which have no
        // edit target, return -1 without deleting anything.
        SelectionBuilder2 builder = buildEditSelection(uri, match);
        if (builder == null || db == null) {
            return -1;
        }

        // Deleting from download_tasks fires the trigger created in DownloadSchemaUpgrade, which
        // also removes each task's download_dir_tasks row.
        int rows = builder.where(selection, selectionArgs).delete(db);
        // The caller's selection is reapplied to deleted_download_tasks, so its columns must exist
        // in that table too. This flag update runs only for TASKS, only when at least one row was
        // deleted, and only for a delete-file URI.
        if (match == TASKS && rows > 0 && TransferContract.Tasks.isDeleteFileUri(uri)) {
            ContentValues cv = new ContentValues(1);
            cv.put("is_delete_file", 1);
            SelectionBuilder2 deleteBuilder = new SelectionBuilder2();
            deleteBuilder.table("deleted_download_tasks")
                    .where(selection, selectionArgs).update(db, cv);
        }

        // Observers are notified even when no row was deleted.
        onDeleteNotify(match, resolver, uri);
        return rows;
    }

    @Override
    public Cursor query(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri,
                         String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // FINISHED_ITEM and FAILED_ITEM have no query mapping, so they return null here.
        final SelectionBuilder2 builder = buildQuerySelection(uri, match);
        if (builder == null) {
            return null;
        }

        Cursor cursor = builder.where(selection, selectionArgs).query(db, projection, sortOrder);
        if (cursor != null) {
            // Registering the URI lets this cursor's observers refresh when a later write calls
            // notifyChange on it.
            cursor.setNotificationUri(resolver, uri);
        }
        return cursor;
    }

    @Override
    public int update(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri,
                       ContentValues values, String selection, String[] selectionArgs) {
        SelectionBuilder2 builder = buildEditSelection(uri, match);
        if (builder == null || db == null) {
            return -1;
        }

        int rows = builder.where(selection, selectionArgs).update(db, values);
        // Runs even when no row matched the selection.
        onUpdateNotify(match, resolver, uri, values);
        return rows;
    }

    /**
     * Item codes add _id=? from the numeric last segment. For example, downloadtasks/processing/15
     * reads download_tasks where _id is 15, while plain processing reads the
     * v_download_processing_tasks view.
     */
    private SelectionBuilder2 buildQuerySelection(Uri uri, int match) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        if (match == FILES) {
            return builder.table("download_task_files");
        } else if (match == PROCESSING) {
            return builder.table("v_download_processing_tasks");
        } else if (match == SCHEDULER || match == TASKS) {
            return builder.table("download_tasks");
        } else if (match == SCHEDULER_TASK) {
            return builder.table("download_tasks")
                    .where(BaseColumns._ID + "=?", String.valueOf(ContentUris.parseId(uri)));
        } else if (match == TASK_ITEM) {
            return builder.table("download_tasks")
                    .where(BaseColumns._ID + "=?", String.valueOf(ContentUris.parseId(uri)));
        }else if (match == PROCESSING_ITEM) {
            return builder.table("download_tasks")
                    .where(BaseColumns._ID + "=?", String.valueOf(ContentUris.parseId(uri)));
        } else if (match == FINISHED) {
            return builder.table("v_download_finished_tasks");
        } else if (match == FAILED) {
            return builder.table("v_download_failed_tasks");
        } else if (match == SMOOTH_VIDEO) {
            return builder.table("smooth_video_task_info");
        } else if (match == DELETED) {
            return builder.table("deleted_download_tasks");
        } else if (match == DIRS) {
            return builder.table("task_dirs");
        } else if (match == DIR_TASKS) {
            Logger2.e(TAG, "查询文件夹任务表匹配 " + match);
            return builder.table("download_dir_tasks");
        } else if (match == SUB_FINISHED) {
            return builder.table("v_download_sub_finished_tasks");
        } else if (match == SUB_FINISHED_PATH) {
            // getLastPathSegment returns the decoded segment, so a folder path with slashes must
            // be encoded to fit the single * segment. For example, subfinished/%2Fa%2Fb filters on
            // parent_path '/a/b'.
            String lastPathSegment = uri.getLastPathSegment();
            if (!TextUtils.isEmpty(lastPathSegment)) {
                return builder.table("v_download_sub_finished_tasks")
                        .where("parent_path" + "=?", lastPathSegment);
            }
            return builder.table("v_download_sub_finished_tasks");
        }
        return null;
    }

    /**
     * Maps only to base tables. FINISHED and FAILED edit download_tasks itself, not their views,
     * so the caller's selection alone decides which task rows are touched.
     */
    private SelectionBuilder2 buildEditSelection(Uri uri, int match) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        if (match == FILES) {
            return builder.table("download_task_files");
        } else if(match == PROCESSING_ITEM || match == FINISHED_ITEM || match == FAILED_ITEM) {
            return builder.table("download_tasks")
                    .where(BaseColumns._ID + "=?", String.valueOf(ContentUris.parseId(uri)));
        } else if (match == PROCESSING || match == FINISHED || match == FAILED || match == TASKS || match == SCHEDULER) {
            return builder.table("download_tasks");
        } else if(match == SCHEDULER_TASK) {
            return builder.table("download_tasks")
                    .where(BaseColumns._ID + "=?", String.valueOf(ContentUris.parseId(uri)));
        } else if(match == DELETED) {
            return builder.table("deleted_download_tasks");
        } else if(match == SMOOTH_VIDEO) {
            return builder.table("smooth_video_task_info");
        } else if(match == DIRS) {
            Logger2.e(TAG, "更新/删除文件夹表匹配 " + match);
            return builder.table("task_dirs");
        } else if(match == DIR_TASKS) {
            return builder.table("download_dir_tasks");
        }
        return null;
    }

    @Override
    public void onInsertNotify(int match, ContentResolver resolver, Uri uri, ContentValues values) {
        // Any is_notify value other than a case-insensitive "true", such as false or 0, suppresses
        // notification. A missing or empty parameter leaves it on.
        String isNotify = uri.getQueryParameter("is_notify");
        if (!TextUtils.isEmpty(isNotify) && !Boolean.parseBoolean(isNotify)) {
            return;
        }

        // Inside a transaction nothing is sent, including the state URI below.
        if (!notifyChange(match, resolver, uri)) {
            return ;
        }

        if ((match == PROCESSING || match == FINISHED || match == TASKS) && values.containsKey("state")) {
            int state = values.getAsInteger("state");
            // 100: pending
            if (100 == state) {
                resolver.notifyChange(TransferContract.DownloadTasks.STATE_CHANGED_URI, null ,false);
            }
        }
    }

    @Override
    public void onUpdateNotify(int match, ContentResolver resolver, Uri uri, ContentValues values) {
        // Unlike inserts, updates ignore is_notify and check state for every match code.
        if (!notifyChange(match, resolver, uri)) {
            return;
        }

        // Each listed state notifies its own set of extra URIs; any other state notifies only the
        // updated URI.
        if (values.containsKey("state")) {
            int status = values.getAsInteger("state");
            switch (status) {
                case 110:
                    resolver.notifyChange(TransferContract.DownloadTasks.FINISHED_URI, null ,false);
                    resolver.notifyChange(TransferContract.DownloadTasks.STATE_CHANGED_URI, null ,false);
                    resolver.notifyChange(CloudFileUris.CONTENT_URI,null,false);
                    Logger2.d(TAG, "STATE_FINISHED()");
                    break;
                case 100:
                    resolver.notifyChange(TransferContract.DownloadTasks.PENDING_OR_FAILED_URI, null ,false);
                    resolver.notifyChange(TransferContract.DownloadTasks.STATE_CHANGED_URI, null ,false);
                    Logger2.d(TAG, "STATE_PENDING()");
                    break;
                case 105:
                    resolver.notifyChange(TransferContract.DownloadTasks.STATE_CHANGED_URI, null ,false);
                    resolver.notifyChange(CloudFileUris.CONTENT_URI,null,false);
                    Logger2.d(TAG, "STATE_PAUSE()");
                    break;
                case 104:
                    resolver.notifyChange(TransferContract.DownloadTasks.RUNNING_URI, null ,false);
                    resolver.notifyChange(TransferContract.DownloadTasks.STATE_CHANGED_URI, null ,false);
                    resolver.notifyChange(CloudFileUris.CONTENT_URI,null,false);
                    Logger2.d(TAG, "STATE_RUNNING()");
                    break;
                case 106:
                    resolver.notifyChange(TransferContract.DownloadTasks.PENDING_OR_FAILED_URI, null ,false);
                    resolver.notifyChange(TransferContract.DownloadTasks.STATE_CHANGED_URI, null ,false);
                    resolver.notifyChange(CloudFileUris.CONTENT_URI,null,false);
                    Logger2.d(TAG, "STATE_FAILED()");
                    break;
                default:
            }
        }
    }

    @Override
    public void onDeleteNotify(int match, ContentResolver resolver, Uri uri) {
        // The result is ignored, so the cloud-file URI is notified even inside a transaction,
        // where the delete URI itself is not.
        notifyChange(match, resolver, uri);

        resolver.notifyChange(CloudFileUris.CONTENT_URI,null,false);
        Logger2.d(TAG, "onDeleteNotify()");
    }

    private boolean notifyChange(int match, ContentResolver resolver, Uri uri) {
        // isVersionSupported always returns true here, so the outcome depends only on the
        // thread-local flag.
        if (mThreadInTransaction.get()) {
            return false;
        }

        if (isVersionSupported(match)) {
            resolver.notifyChange(uri, null, false);
            return true;
        }
        return false;
    }

    @Override
    public DatabaseOpenHelper getOpenHelper() {
        return openHelper.getOpenHelper();
    }

    /**
     * Returns the IOpenable given to the last constructed instance. The cast holds because
     * sInstance is only ever assigned a DownloadTaskProvider.
     */
    public static Object getOpenable() {
        return ((DownloadTaskProvider) sInstance).openHelper;
    }

    public static void beginTransaction() {
        DatabaseOpenHelper open = sInstance.getOpenHelper();
        if (open == null) {
            return ;
        }

        try {
            SQLiteDatabase db = open.getWritableDatabase();
            if (db == null) {
                return ;
            }

            // beginTransactionNonExclusive starts an IMMEDIATE transaction, which lets other
            // connections keep reading, while plain beginTransaction is EXCLUSIVE. Any failure
            // here leaves no transaction open and is not reported.
            if (open.isNonExclusiveSupported(db)) {
                db.beginTransactionNonExclusive();
            } else {
                db.beginTransaction();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public static boolean inTransaction() {
        SQLiteOpenHelper open = sInstance.getOpenHelper();
        if (open == null) {
            return false;
        }

        try {
            // Returns false both when no transaction is open and when the database cannot be
            // opened.
            return open.getWritableDatabase().inTransaction();
        } catch (Exception e) {
            // ignore
        }
        return false;
    }

    public static void commitTransaction() {
        // Must follow a successful beginTransaction on the same thread. SQLiteOpenHelper returns
        // its cached database, so both calls below act on the same connection.
        SQLiteOpenHelper open = sInstance.getOpenHelper();
        if (open == null) {
            return ;
        }

        try {
            // The transaction is marked successful and ended in one call, so there is no rollback
            // path here. If endTransaction throws, the exception is rethrown.
            open.getWritableDatabase().setTransactionSuccessful();
            open.getWritableDatabase().endTransaction();
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public boolean isVersionSupported(int match) {
        // Every match code is treated as supported.
        return true;
    }

    @Override
    public void addUri(String authority, UriMatcher matcher) {
        addUris(matcher, authority);
    }
}
