/*
 * Serves content-provider requests for upload tasks, album backup rows and deleted-task records,
 * keyed by integer match codes that addUriPatterns registers. A request turns its match code into
 * a table or state-filtered view through buildQuerySelection for reads or buildSelection for
 * writes, then applies the caller's selection through SelectionBuilder2. After a write, the notify
 * hooks signal the request URI and, for a state change, the URIs of the lists that state moves
 * tasks between. All notifications are withheld while the calling thread is flagged as inside a
 * transaction. Static helpers open, check and commit transactions through the most recently
 * constructed instance.
 */
package com.baidu.netdisk.transfer.storage.db.upload;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.IContentProvider;
import com.baidu.netdisk.db.IOpenable;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.storage.db.UploadContract;

@Deprecated
public class UploadTaskProvider2 implements IContentProvider {

    public static final String TASKS_PATH = "uploadtasks";

    /**
     * Match codes are consecutive ints after the class hash, twelve in all. Example: a hash of
     * 1000 gives PROCESSING 1001 and DELETED_TASKS 1012.
     */
    private static final int MATCH_CODE = UploadTaskProvider2.class.hashCode();

    private static final int PROCESSING = MATCH_CODE + 1;

    private static final int PROCESSING_TASK = PROCESSING + 1;

    private static final int FINISHED = PROCESSING_TASK + 1;

    private static final int FINISHED_TASK = FINISHED + 1;

    private static final int FAILED = FINISHED_TASK + 1;

    private static final int FAILED_TASK = FAILED + 1;

    private static final int UPLOAD_TASKS = FAILED_TASK + 1;

    private static final int UPLOAD_TASK = UPLOAD_TASKS + 1;

    private static final int SCHEDULER = UPLOAD_TASK + 1;

    private static final int SCHEDULER_TASK = SCHEDULER + 1;

    private static final int ALBUM_BACKUP = SCHEDULER_TASK + 1;

    private static final int DELETED_TASKS = ALBUM_BACKUP + 1;

    private static final String TAG = "UploadTaskProviderInfo";

    private final IOpenable mOpenable;

    /**
     * Per-thread flag supplied by the caller and read on every notify; true suppresses every
     * change notification from this provider.
     */
    private final ThreadLocal<Boolean> mThreadInTransaction;

    /**
     * Overwritten by each constructor call, so the static transaction helpers act on the last
     * instance built and throw a NullPointerException if none has been built.
     */
    private static IOpenable sInstance;


    public UploadTaskProvider2(IOpenable openable, ThreadLocal<Boolean> threadInTransaction) {
        mOpenable = openable;
        mThreadInTransaction = threadInTransaction;
        sInstance = this;
    }

    /**
     * The # segments match only digits, so album and deleted never fall into the id pattern and
     * map to ALBUM_BACKUP and DELETED_TASKS instead.
     */
    public static void addUriPatterns(UriMatcher matcher, String authority) {
        matcher.addURI(authority, "transfer/uploadtasks/processing",
                PROCESSING);
        matcher.addURI(authority, "transfer/uploadtasks/processing/#",
                PROCESSING_TASK);
        matcher.addURI(authority, "transfer/uploadtasks/scheduler",
                SCHEDULER);
        matcher.addURI(authority, "transfer/uploadtasks/scheduler/#",
                SCHEDULER_TASK);
        matcher.addURI(authority, "transfer/uploadtasks/finished",
                FINISHED);
        matcher.addURI(authority, "transfer/uploadtasks/finished/#",
                FINISHED_TASK);
        matcher.addURI(authority, "transfer/uploadtasks/failed",
                FAILED);
        matcher.addURI(authority, "transfer/uploadtasks/failed/#",
                FAILED_TASK);
        matcher.addURI(authority, "transfer/uploadtasks",
                UPLOAD_TASKS);
        matcher.addURI(authority, "transfer/uploadtasks/#",
                UPLOAD_TASK);
        matcher.addURI(authority, "transfer/uploadtasks/album",
                ALBUM_BACKUP);
        matcher.addURI(authority, "transfer/uploadtasks/deleted",
                DELETED_TASKS);
    }

    @Override
    public boolean isVersionSupported(int match) {
        return true;
    }

    @Override
    public void addUri(String authority, UriMatcher matcher) {
        addUriPatterns(matcher, authority);
    }

    @Override
    public int bulkInsert(int match, ContentResolver resolver, SQLiteDatabase sqLiteDatabase
            , Uri uri, ContentValues[] values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri insert(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri
            , ContentValues values) {
        // A null database yields the request URI with /-1 appended and no notification.
        if (db == null) {
            return ContentUris.withAppendedId(uri, -1L);
        }

        long id = 0;
        // Only PROCESSING and FINISHED write to upload_tasks and only ALBUM_BACKUP writes to
        // album_backup; every other match returns null without notifying.
        if (PROCESSING == match || FINISHED == match) {
            try {
                id = db.insert(UploadTableNames.UPLOAD_TASKS_TABLE, null, values);
            } catch (SQLiteDiskIOException e) {
                KernelLog.e(TAG, "insert match" + match, e);
                KernelLog.e("Upload-Module", "【创建传输任务】UploadTaskProviderInfo insert e " + e.getMessage());
            }
            KernelLog.e("Upload-Module", "【创建传输任务】UploadTaskProviderInfo insert result " + id);
        } else if (ALBUM_BACKUP == match) {
            try {
                // With CONFLICT_IGNORE a repeated local_url is skipped rather than raising, and
                // Android then returns -1, so the result URI ends in -1.
                id = db.insertWithOnConflict(UploadTableNames.ALBUM, null, values
                        , SQLiteDatabase.CONFLICT_IGNORE);
            } catch (SQLiteDiskIOException e) {
                KernelLog.e(TAG, "insert match" + match, e);
            }
        } else {
            return null;
        }

        // Notification runs whatever id came back, including -1.
        onInsertNotify(match, resolver, uri, values);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri
            , String selection, String[] selectionArgs) {
        SelectionBuilder2 builder = buildSelection(match, uri);
        // ALBUM_BACKUP has no write selection, so deleting album rows returns -1, as does a null
        // database.
        if (builder == null || db == null) {
            return -1;
        }
        int retVal = builder.where(selection, selectionArgs).delete(db);
        // The delete has already fired the trigger that copied each row into deleted_upload_tasks;
        // the same selection is then reused on that table, so it must only name columns it has,
        // such as _id or local_url.
        if (UPLOAD_TASKS == match && retVal > 0 && UploadContract.UploadTasks.isDeleteFileUri(uri)) {
            // flag the matching deleted-task records so their files are removed too
            ContentValues deleteValue = new ContentValues(1);
            deleteValue.put("is_delete_file", 1);

            new SelectionBuilder2()
                    .table(UploadTableNames.DELETED_UPLOAD_TASKS_TABLE)
                    .where(selection, selectionArgs)
                    .update(db, deleteValue);
        }
        // Delete signals only the request URI, with no state-specific URIs.
        onDeleteNotify(match, resolver, uri);
        return retVal;
    }

    @Override
    public Cursor query(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri
            , String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The single-task patterns for processing, finished and failed have no branch on the read
        // side, so they yield null.
        SelectionBuilder2 builder = buildQuerySelection(uri, match);
        if (builder == null) {
            return null;
        }

        Cursor cursor = builder.where(selection, selectionArgs).query(
                db,
                projection,
                sortOrder
        );
        if (cursor != null) {
            // Binds the cursor to the request URI so the notifyChange calls in the notify hooks
            // prompt observers to reload.
            cursor.setNotificationUri(resolver, uri);
        }
        return cursor;
    }

    @Override
    public int update(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri
            , ContentValues update, String selection, String[] selectionArgs) {
        SelectionBuilder2 builder = buildSelection(match, uri);
        if (builder == null || db == null) {
            return -1;
        }
        int retVal = builder.where(selection, selectionArgs).update(db, update);
        // Notification follows the state in the values even when zero rows matched.
        onUpdateNotify(match, resolver, uri, update);
        return retVal;
    }

    /**
     * Processing, finished and failed lists read their filtered views, SCHEDULER and UPLOAD_TASKS
     * read the whole table, and the id patterns add _id=? from the URI's last segment.
     */
    private SelectionBuilder2 buildQuerySelection(Uri uri, int match) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        if (PROCESSING == match) {
            // 获取正在进行的上传任务信息
            return builder.table("v_uploadload_processing_tasks");
        } else if (SCHEDULER == match) {
            // 获取调度类别的上传任务
            return builder
                    .table(UploadTableNames.UPLOAD_TASKS_TABLE);
        } else if (SCHEDULER_TASK == match || UPLOAD_TASK == match) {
            // 通过TaskId获取上传任务信息
            return builder
                    .table(UploadTableNames.UPLOAD_TASKS_TABLE)
                    .where("_id=?", String.valueOf(ContentUris.parseId(uri)));
        } else if (FINISHED == match) {
            // 获取完成的上传任务信息
            return builder.table("v_upload_finished_tasks");
        } else if (FAILED == match) {
            // 获取失败上传任务信息
            return builder.table("v_upload_failed_tasks");
        } else if (UPLOAD_TASKS == match) {
            // 不带StateFilter, 用于获取全部类型的上传任务
            return builder.table(UploadTableNames.UPLOAD_TASKS_TABLE);
        } else if (ALBUM_BACKUP == match) {
            // 相册备份表
            return builder.table(UploadTableNames.ALBUM);
        } else if (DELETED_TASKS == match) { // 被删除的任务
            return builder.table(UploadTableNames.DELETED_UPLOAD_TASKS_TABLE);
        }

        return null;
    }

    /**
     * Writes never target the views: every upload-task pattern, list or id, resolves to
     * upload_tasks, so any state filter has to come from the caller's selection. Example: an
     * update on .../failed/7 runs on upload_tasks WHERE _id=7 plus the caller's clause.
     */
    private SelectionBuilder2 buildSelection(int match, Uri uri) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        if (PROCESSING_TASK == match || FINISHED_TASK == match
                || FAILED_TASK == match || SCHEDULER_TASK == match
                || UPLOAD_TASK == match) {
            // 通过TaskId获取上传任务信息
            return builder
                    .table(UploadTableNames.UPLOAD_TASKS_TABLE)
                    .where("_id=?", String.valueOf(ContentUris.parseId(uri)));
        } else if (PROCESSING == match || FINISHED == match
                || FAILED == match || UPLOAD_TASKS == match
                || SCHEDULER == match) {
            return builder
                    .table(UploadTableNames.UPLOAD_TASKS_TABLE);
        } else if (DELETED_TASKS == match) { // 被删除的任务
            return builder
                    .table(UploadTableNames.DELETED_UPLOAD_TASKS_TABLE);
        }
        return null;
    }

    @Override
    public DatabaseOpenHelper getOpenHelper() {
        return mOpenable.getOpenHelper();
    }

    @Override
    public void onInsertNotify(int match, ContentResolver resolver, Uri uri
            , ContentValues values) {
        // An absent or empty is_notify leaves notification on; any other value that is not a
        // case-insensitive true, for example is_notify=false or is_notify=1, skips notification
        // entirely.
        String notifyValue = uri.getQueryParameter("is_notify");
        boolean isNotify = !TextUtils.isEmpty(notifyValue);
        if (isNotify && !Boolean.parseBoolean(notifyValue)) {
            return;
        }
        if (notifyIfNeeded(match, resolver, uri)) {
            // 根据 state 分发事件
            if ((PROCESSING == match || FINISHED == match)
                    && values.containsKey("state")) {
                switch (values.getAsInteger("state")) {
                    case 100: // 通知新建上传任务
                        KernelLog.e("Upload-Module", "【创建传输任务】UploadTaskProviderInfo onInsertNotify");
                        resolver.notifyChange(UploadContract.UploadTasks.PROCESSING_URI, null, false);
                        break;
                }
            }
        }
    }

    @Override
    public void onUpdateNotify(int match, ContentResolver resolver, Uri uri
            , ContentValues values) {
        // Unlike insert, update does not look at is_notify.
        if (!notifyIfNeeded(match, resolver, uri)) {
            return;
        }
        // 根据 state 分发事件
        if (values.containsKey("state")) {
            // Each state signals the processing list plus the list the task enters: 100 also
            // signals failed, 110 finished, 106 failed, 104 running and 105 nothing more. Any
            // other code sends nothing beyond the request URI.
            switch (values.getAsInteger("state")) {
                case 100:
                    resolver.notifyChange(UploadContract.UploadTasks.FAILED_URI, null, false);
                    resolver.notifyChange(UploadContract.UploadTasks.PROCESSING_URI, null, false);
                    KernelLog.e("MultiTaskScheduler", "【更新传输任务】UploadTaskProviderInfo onUpdateNotify state is STATE_PENDING");
                    break;
                case 110:
                    resolver.notifyChange(UploadContract.UploadTasks.FINISHED_URI, null, false);
                    resolver.notifyChange(UploadContract.UploadTasks.PROCESSING_URI, null, false);
                    KernelLog.e("MultiTaskScheduler", "【更新传输任务】UploadTaskProviderInfo onUpdateNotify state is STATE_FINISHED");
                    break;
                case 106:
                    resolver.notifyChange(UploadContract.UploadTasks.FAILED_URI, null, false);
                    resolver.notifyChange(UploadContract.UploadTasks.PROCESSING_URI, null, false);
                    KernelLog.e("MultiTaskScheduler", "【更新传输任务】UploadTaskProviderInfo onUpdateNotify state is STATE_FAILED");
                    break;
                case 104:
                    resolver.notifyChange(UploadContract.UploadTasks.RUNNING_URI, null, false);
                    resolver.notifyChange(UploadContract.UploadTasks.PROCESSING_URI, null, false);
                    KernelLog.e("MultiTaskScheduler", "【更新传输任务】UploadTaskProviderInfo onUpdateNotify state is STATE_RUNNING");
                    break;
                case 105:
                    resolver.notifyChange(UploadContract.UploadTasks.PROCESSING_URI, null, false);
                    KernelLog.e("MultiTaskScheduler", "【更新传输任务】UploadTaskProviderInfo onUpdateNotify state is STATE_PAUSE");
                    break;
            }
        }
    }

    @Override
    public void onDeleteNotify(int match, ContentResolver resolber, Uri uri) {
        if (!notifyIfNeeded(match, resolber, uri)) {
            return;
        }
    }

    private boolean notifyIfNeeded(int match, ContentResolver resolber, Uri uri) {
        // isVersionSupported returns true, so only the thread's transaction flag decides; the
        // request URI is signalled before the caller sends any state-specific URIs.
        if (!mThreadInTransaction.get() && isVersionSupported(match)) {
            resolber.notifyChange(uri, null, false);
            return true;
        }
        return false;
    }

    public static Object getDatabase() {
        // Returns the IOpenable of the last constructed instance, not a SQLiteDatabase.
        return ((UploadTaskProvider2) sInstance).mOpenable;
    }

    public static void beginTransaction() {
        // Any failure while opening or starting is swallowed, so a caller cannot tell from this
        // call whether a transaction began; inTransaction reports it.
        DatabaseOpenHelper openHelper = sInstance.getOpenHelper();
        if (openHelper == null) {
            return;
        }
        try {
            SQLiteDatabase database = openHelper.getWritableDatabase();
            if (database == null) {
                return;
            }
            // Android runs the non-exclusive form as IMMEDIATE and the plain form as EXCLUSIVE.
            if (openHelper.supportsNonExclusive(database)) {
                database.beginTransactionNonExclusive();
            } else {
                database.beginTransaction();
            }
        } catch (Exception e) {
        }
    }

    public static boolean inTransaction() {
        SQLiteOpenHelper openHelper = sInstance.getOpenHelper();
        if (openHelper == null) {
            return false;
        }
        try {
            SQLiteDatabase database = openHelper.getWritableDatabase();
            // Android binds transactions to a thread, so this reports on the calling thread; any
            // exception reads as false.
            return database.inTransaction();
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Commits the transaction opened by beginTransaction; errors are rethrown.
     */
    public static void commitTransaction() {
        SQLiteOpenHelper openHelper = sInstance.getOpenHelper();
        if (openHelper == null) {
            return;
        }
        try {
            // Must follow beginTransaction on the same thread; marking success before
            // endTransaction makes the end commit rather than roll back.
            openHelper.getWritableDatabase().setTransactionSuccessful();
            openHelper.getWritableDatabase().endTransaction();
        } catch (Exception e) {
            throw e;
        }
    }

}
