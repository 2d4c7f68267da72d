/*
 * Serves the preview tables to a shared content provider. addUris registers path patterns under
 * match codes, and query, insert, update and delete then receive the matched code together with an
 * open database. buildQuerySelection and buildEditSelection turn a code into a SelectionBuilder2
 * with its table and, where needed, a fixed state or _id filter; the caller's selection is then
 * applied through where. After each write, the notify methods tell observers of the touched URI
 * and, depending on the task state written, of the scheduler, processing or failed URIs. Every
 * notification is skipped while the shared ThreadLocal says the calling thread is inside a
 * transaction.
 */
package com.baidu.netdisk.transfer.storage.db.preview;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.IContentProvider;
import com.baidu.netdisk.db.IOpenable;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.kernel.log.Logger2;

/**
 * 预览任务类
 */
public class PreviewTaskProvider implements IContentProvider {

    private static final String TAG = "PreviewTaskProviderInfo";

    public static final String PREVIEW_TASKS_PATH = "previewtasks";

    /**
     * Match codes are consecutive integers starting one above this class's hash code: twelve
     * codes, from PROCESSING through DELETED.
     */
    private static final int MATCH_CODE = PreviewTaskProvider.class.hashCode();

    private static final int PROCESSING = MATCH_CODE + 1;

    private static final int PROCESSING_TASK = PROCESSING + 1;

    private static final int FINISHED = PROCESSING_TASK + 1;

    private static final int FINISHED_TASK = FINISHED + 1;

    private static final int FAILED = FINISHED_TASK + 1;

    private static final int FAILED_TASK = FAILED + 1;

    private static final int FILES = FAILED_TASK + 1;

    private static final int TASKS = FILES + 1;

    private static final int TASK = TASKS + 1;

    private static final int SCHEDULER = TASK + 1;

    private static final int SCHEDULER_TASK = SCHEDULER + 1;

    private static final int DELETED = SCHEDULER_TASK + 1;

    private final IOpenable openable;

    /**
     * Supplied by the constructor's caller. Every thread that calls in needs a non-null value
     * here, because notifyUriIfAllowed unboxes it with booleanValue; a value of true suppresses
     * all notifications.
     */
    private final ThreadLocal<Boolean> mThreadInTransaction;

    public static void addUris(UriMatcher uriMatcher, String authority) {

        uriMatcher.addURI(authority, "transfer/previewtasks/processing", PROCESSING);
        uriMatcher.addURI(authority, "transfer/previewtasks/processing/#", PROCESSING_TASK);
        uriMatcher.addURI(authority, "transfer/previewtasks/scheduler", SCHEDULER);
        uriMatcher.addURI(authority, "transfer/previewtasks/scheduler/#", SCHEDULER_TASK);
        uriMatcher.addURI(authority, "transfer/previewtasks/finished", FINISHED);
        uriMatcher.addURI(authority, "transfer/previewtasks/finished/#", FINISHED_TASK);
        uriMatcher.addURI(authority, "transfer/previewtasks/failed", FAILED);
        uriMatcher.addURI(authority, "transfer/previewtasks/failed/#", FAILED_TASK);
        // finished/files is a literal segment and # matches only digits, so this path resolves to
        // FILES rather than FINISHED_TASK.
        uriMatcher.addURI(authority, "transfer/previewtasks/finished/files", FILES);

        uriMatcher.addURI(authority, "transfer/previewtasks", TASKS);
        uriMatcher.addURI(authority, "transfer/previewtasks/#", TASK);

        uriMatcher.addURI(authority, "transfer/previewtasks/deleted", DELETED);
    }

    public PreviewTaskProvider(IOpenable openable, ThreadLocal<Boolean> mThreadInTransaction) {
        super();
        this.openable = openable;
        this.mThreadInTransaction = mThreadInTransaction;
    }

    @Override
    public Cursor query(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri,
                                    String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // A null builder means the code is not one of the preview codes, and the caller then gets
        // null instead of a cursor.
        SelectionBuilder2 builder = buildQuerySelection(uri, match);
        if (builder == null) {
            return null;
        }

        Cursor cursor = builder.where(selection, selectionArgs)
                .query(db, projection, sortOrder);
        if (cursor != null) {
            // Registers the request URI so the cursor hears of later notifyChange calls on that
            // URI.
            cursor.setNotificationUri(resolver, uri);
        }

        return cursor;
    }

    @Override
    public int bulkInsert(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, ContentValues[]
            valuesArray) {
        //预览不支持批量添加
        return 0;
    }

    @Override
    public Uri insert(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri,
                                  ContentValues values) {
        // Without a database the caller still gets a URI, and it ends in id -1.
        if (db == null) {
            return ContentUris.withAppendedId(uri, -1);
        }
        long id = 0;
        // On a disk I/O error the result ends in id -1 and no notifications go out.
        if (FILES == match) {
            try {
                // A duplicate (server_path, local_path) pair replaces the old row through the
                // table's ON CONFLICT REPLACE clause. SQLiteDatabase.insert returns -1 on other
                // failures without throwing; in that case notification still runs and the URI ends
                // in -1.
                id = db.insert(PreviewTables.filesTable, null, values);
            } catch (SQLiteDiskIOException exception) {
                Logger2.e(TAG, "insert match" + match, exception);
                return ContentUris.withAppendedId(uri, -1);
            }
            onInsertNotify(match, resolver, uri, values);
            return ContentUris.withAppendedId(uri, id);
        } else if (PROCESSING == match || FINISHED == match || TASKS == match) {
            try {
                // CONFLICT_REPLACE makes a repeated (local_url, remote_url) pair replace the
                // existing row instead of failing.
                id = db.insertWithOnConflict(PreviewTables.tasksTable, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            } catch (SQLiteDiskIOException exception) {
                Logger2.e(TAG, "insert match" + match, exception);
                return ContentUris.withAppendedId(uri, -1);
            }
            onInsertNotify(match, resolver, uri, values);
            return ContentUris.withAppendedId(uri, id);
        } else {
            // FAILED, SCHEDULER, DELETED and every single-row code reach this branch and get null.
            Logger2.e(TAG, "insert not match " + match);
            return null;
        }
    }

    @Override
    public int delete(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, String selection,
                                    String[] selectionArgs) {
        // -1 marks both an unknown code and a missing database. buildEditSelection has no case for
        // TASK, so a delete through previewtasks/# also returns -1.
        SelectionBuilder2 builder = buildEditSelection(uri, match);
        if (builder == null || db == null) {
            return -1;
        }

        // Each task row removed here fires the delete trigger, which drops that task's file rows
        // and adds a deleted-task row with is_delete_file 0.
        int count = builder.where(selection, selectionArgs).delete(db);

        if (TASKS == match && count > 0) {
            if (PreviewContract.PreviewTasks.isDeleteFileUri(uri)) {
                ContentValues values = new ContentValues(1);
                values.put("is_delete_file", 1);

                //需同时删除文件时，在已删除任务表中标记is_delete_file
                SelectionBuilder2 deletedBuilder = new SelectionBuilder2().table(PreviewTables.deletedTasksTable)
                        .where(selection, selectionArgs);
                // The caller's selection is reused on the deleted table, which has only _id,
                // local_url and is_delete_file. It must therefore be written against those columns
                // to mark the rows the trigger just added.
                deletedBuilder.update(db, values);
            }
        }
        // Runs even when count is 0.
        onDeleteNotify(match, resolver, uri);
        return count;
    }

    @Override
    public int update(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, ContentValues
            values, String selection, String[] selectionArgs) {
        SelectionBuilder2 builder = buildEditSelection(uri, match);
        if (builder == null || db == null) {
            return -1;
        }
        // Example: updating state to 110 through a single finished-task URI updates that _id,
        // notifies the URI itself and then notifies the scheduler URI.
        int count = builder.where(selection, selectionArgs).update(db, values);
        onUpdateNotify(match, resolver, uri, values);
        return count;
    }

    @Override
    public void onInsertNotify(int match, final ContentResolver resolver, Uri uri, ContentValues values) {
        boolean notify = true;
        // A missing or empty is_notify means notify. Any value other than a case-insensitive
        // "true", such as "1", turns notification off.
        String notifyParam = uri.getQueryParameter("is_notify");
        // uri带有is_notify=false时不通知
        if (!TextUtils.isEmpty(notifyParam)) {
            notify = Boolean.parseBoolean(notifyParam);
        }

        if (!notify) {
            return;
        }

        // Inside a transaction nothing is sent, including the scheduler notice below.
        if (!notifyUriIfAllowed(match, resolver, uri)) {
            return;
        }

        // Only task inserts can wake the scheduler; a FILES insert stops after notifying its own
        // URI.
        if (!(PROCESSING == match || FINISHED == match || TASKS == match)) {
            return;
        }
        if (values.containsKey("state")) {
            int state = values.getAsInteger("state");
            switch (state) {
                // On insert, only state 100 also notifies the scheduler; other states notify just
                // the insert URI.
                case 100:
                    resolver.notifyChange(PreviewContract.PreviewTasks.schedulerUri, null, false);
                    break;
                default:
            }
        }

    }

    @Override
    public void onUpdateNotify(int match, ContentResolver resolver, Uri uri, ContentValues values) {
        // Unlike inserts, updates ignore is_notify and send notifications whenever no transaction
        // is running.
        if (!notifyUriIfAllowed(match, resolver, uri)) {
            return;
        }
        if (values.containsKey("state")) {
            int state = values.getAsInteger("state");
            // States 100, 104, 105, 106 and 110 all notify the scheduler; 100 also notifies the
            // failed URI, and 104 and 105 also notify the processing URI. Other states add
            // nothing.
            switch (state) {
                case 100:
                    resolver.notifyChange(PreviewContract.PreviewTasks.failedUri, null, false);
                    resolver.notifyChange(PreviewContract.PreviewTasks.schedulerUri, null, false);
                    break;
                case 110:
                    resolver.notifyChange(PreviewContract.PreviewTasks.schedulerUri, null, false);
                    break;
                case 104:
                    resolver.notifyChange(PreviewContract.PreviewTasks.processingUri, null, false);
                    resolver.notifyChange(PreviewContract.PreviewTasks.schedulerUri, null, false);
                    break;
                case 105:
                    resolver.notifyChange(PreviewContract.PreviewTasks.schedulerUri, null, false);
                    resolver.notifyChange(PreviewContract.PreviewTasks.processingUri, null, false);
                    break;
                case 106:
                    resolver.notifyChange(PreviewContract.PreviewTasks.schedulerUri, null, false);
                    break;
                default:
            }
        }

    }

    @Override
    public void onDeleteNotify(int match, ContentResolver resolver, Uri uri) {
        // Deletes notify only the request URI; the scheduler is not told.
        notifyUriIfAllowed(match, resolver, uri);
    }

    @Override
    public void addUri(String authority, UriMatcher matcher) {
        addUris(matcher, authority);
    }

    @Override
    public DatabaseOpenHelper getOpenHelper() {
        return this.openable.getOpenHelper();
    }

    /**
     * Each code maps to one table. The processing, finished and failed list codes add a state
     * filter, and single-row codes add an _id taken from the URI's last segment.
     */
    private SelectionBuilder2 buildQuerySelection(Uri uri, int matchCode) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        if (FILES == matchCode) {
            return builder.table(PreviewTables.filesTable);
        } else if (PROCESSING == matchCode) {
            // A task at state 110 or 106 is left out here and appears under FINISHED or FAILED
            // instead.
            return builder
                    .table(PreviewTables.tasksTable)
                    .where("state=? OR state=? OR state=?",
                            String.valueOf(100),
                            String.valueOf(104),
                            String.valueOf(105)
                    );
        } else if (SCHEDULER == matchCode || TASKS == matchCode) {
            return builder.table(PreviewTables.tasksTable);
        } else if (SCHEDULER_TASK == matchCode || TASK == matchCode || PROCESSING_TASK == matchCode
                || FINISHED_TASK == matchCode || FAILED_TASK == matchCode) {
            // ContentUris.parseId reads the trailing number that the # pattern guarantees. For
            // example, previewtasks/finished/42 selects _id=42 whatever that task's state is.
            return builder.table(PreviewTables.tasksTable)
                    .where("_id=?", String.valueOf(ContentUris.parseId(uri)));
        } else if (FINISHED == matchCode) {
            return builder.table(PreviewTables.tasksTable).where("state=?",
                    String.valueOf(110));
        } else if (FAILED == matchCode) {
            return builder.table(PreviewTables.tasksTable).where("state=?",
                    String.valueOf(106));
        } else if (DELETED == matchCode) {
            return builder.table(PreviewTables.deletedTasksTable);
        } else {
            return null;
        }

    }

    /**
     * Edits apply no state filter, so an update through the processing list URI reaches every task
     * row that matches the caller's selection, whatever its state. TASK has no case here and gets
     * null.
     */
    private SelectionBuilder2 buildEditSelection(Uri uri, int matchCode) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        if (FILES == matchCode) {
            return builder.table(PreviewTables.filesTable);
        } else if (PROCESSING_TASK == matchCode || FINISHED_TASK == matchCode || FAILED_TASK == matchCode
                || SCHEDULER_TASK == matchCode
                ) {
            return builder.table(PreviewTables.tasksTable)
                    .where("_id=?", String.valueOf(ContentUris.parseId(uri)));
        } else if (PROCESSING == matchCode || FINISHED == matchCode || FAILED == matchCode
                || TASKS == matchCode || SCHEDULER == matchCode
                ) {
            return builder.table(PreviewTables.tasksTable);
        } else if (DELETED == matchCode) {
            return builder.table(PreviewTables.deletedTasksTable);
        } else {
            return null;
        }

    }

    private boolean notifyUriIfAllowed(int match, ContentResolver resolver, Uri uri) {
        // Callers rely on the result: false also stops insert and update from sending their
        // state-based notices.
        if (!mThreadInTransaction.get().booleanValue()) {
            if (isVersionSupported(match)) {
                resolver.notifyChange(uri, null, false);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isVersionSupported(int matchCode) {
        // Always true, so only the transaction flag decides whether notifications go out.
        return true;
    }

}
