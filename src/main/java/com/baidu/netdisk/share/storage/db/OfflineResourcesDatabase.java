/*
 * Creates the per-space SQLite file that holds three tables: offline resource tasks, browsing
 * history and transfer file entries. The constructor puts the given id in front of the file name,
 * so each id gets its own database. onCreate builds the tables first and then the history trimming
 * trigger, which needs the history table to exist. Column names come from the contract's nested
 * column classes, so renaming one of those constants changes the schema.
 */
package com.baidu.netdisk.share.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.share.storage.db.OfflineResourcesContract.HistoryResourceColumns;
import com.baidu.netdisk.share.storage.db.OfflineResourcesContract.OfflineResourceUri;

class OfflineResourcesDatabase extends DatabaseOpenHelper {
    private static final String TAG = "OfflineResourcesDatabase";

    /**
     * Suffix of the file name; buildDatabaseName puts the id in front of it.
     */
    private static final String DB_NAME = "resources.db";

    /**
     * Sort clause for listing history newest first, by descending autoincrement id.
     */
    public static final String DESCCING_ORDER = "_id DESC";

    private static final int DB_VERSION = 5;

    /**
     * Table names; they equal the contract's path constants by value, not by reference.
     */
    interface Tables {
        String OFFLINE_RESOURCE = "offline_resource";
        String HISTORY_RESOURCE = "history_resource";

        String TRANSFER_FILE_RESOURCE = "transfer_file_resource";
    }

    /**
     * Parameterised filter on task_id that the provider uses for task-scoped transfer rows; the
     * single ? takes the task id as text.
     */
    public static final String SELECTION_TASK_ID_IS = OfflineResourcesContract
            .TransferFileUri.TASK_ID + "=?";

    public OfflineResourcesDatabase(Context context, String suid) {
        super(context, buildDatabaseName(suid), null, DB_VERSION);
    }

    /**
     * Plain concatenation with no separator: an id of 42 gives "42resources.db".
     */
    private static String buildDatabaseName(String suid) {
        return suid + DB_NAME;
    }

    @Override
    protected IUpgradable getUpgrader() {
        return new DatabaseUpgrader();
    }

    /**
     * task_name falls back to the default task name when an insert leaves it out; every other
     * column here accepts null.
     */
    private void createOfflineResourceTable(SQLiteDatabase db) {
        final String offlineTableSql = "CREATE TABLE " + Tables.OFFLINE_RESOURCE
                + "(_id INTEGER " + "PRIMARY KEY AUTOINCREMENT,"
                + OfflineResourceUri.CREATE_TIME + " INTEGER,"
                + OfflineResourceUri.FILE_SIZE + " INTEGER,"
                + OfflineResourceUri.FINISH_SIZE + " INTEGER,"
                + OfflineResourceUri.FINISH_TIME + " INTEGER,"
                + OfflineResourceUri.FSID + " TEXT,"
                + OfflineResourceUri.SERVER_URL + " TEXT,"
                + OfflineResourceUri.SOURCE_URL + " TEXT,"
                + OfflineResourceUri.START_TIME + " INTEGER,"
                + OfflineResourceUri.STATUS + " INTEGER,"
                + OfflineResourceUri.TASK_ID + " TEXT,"
                + OfflineResourceUri.TASK_CATEGORY + " INTEGER,"
                + OfflineResourceUri.TASK_TYPE + " INTEGER,"
                + OfflineResourceUri.TASK_NAME + " TEXT"
                + " DEFAULT " + OfflineResourceUri.DEFAULT_TASK_NAME + ");";
        KernelLog.d(TAG, "createOfflineResourceTable=" + offlineTableSql);
        db.execSQL(offlineTableSql);
    }

    /**
     * All four data columns are NOT NULL, so an insert that lacks any of them fails.
     */
    private void createHistoryResourceTable(SQLiteDatabase db) {
        final String historyTableSql = "CREATE TABLE " + Tables.HISTORY_RESOURCE
                + "(_id INTEGER "
                + "PRIMARY KEY AUTOINCREMENT,"
                + HistoryResourceColumns.TITLE + " TEXT" + " NOT NULL,"
                + HistoryResourceColumns.URL + " TEXT" + " NOT NULL,"
                + HistoryResourceColumns.RESOURCE_URL + " TEXT" + " NOT NULL,"
                + HistoryResourceColumns.STATUS + " INTEGER" + " NOT NULL"
                + ");";
        KernelLog.d(TAG, "createHistoryResourceTable=" + historyTableSql);
        db.execSQL(historyTableSql);
    }

    /**
     * fsid and seckey are the only nullable data columns here; task_id is INTEGER, unlike the TEXT
     * task_id of the offline table.
     */
    private void createTransferFileResourceTable(SQLiteDatabase db) {
        final String transferFileTableSql = "CREATE TABLE " + Tables.TRANSFER_FILE_RESOURCE
                + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + OfflineResourcesContract.TransferFileUri.SERVER_PATH + " TEXT" + " NOT NULL,"
                + OfflineResourcesContract.TransferFileUri.TASK_ID + " INTEGER" + " NOT NULL,"
                + OfflineResourcesContract.TransferFileUri.SHARE_ID + " TEXT" + " NOT NULL,"
                + OfflineResourcesContract.TransferFileUri.UK + " TEXT" + " NOT NULL,"
                + OfflineResourcesContract.TransferFileUri.FSID + " TEXT,"
                + OfflineResourcesContract.TransferFileUri.TYPE + " INTEGER" + " NOT NULL,"
                + OfflineResourcesContract.TransferFileUri.SECKEY + " TEXT"
                + ");";
        KernelLog.d(TAG, "createHistoryResourceTable=" + transferFileTableSql);
        db.execSQL(transferFileTableSql);
    }

    /**
     * After each history insert, if the table then holds more than 50 rows, one row is removed:
     * the _id that the unordered LIMIT 1 subquery yields first. With 51 rows after an insert, one
     * goes and 50 remain, so single inserts keep the count at 50.
     */
    private void createHistoryDeleteTrigger(SQLiteDatabase db) {
        final String triggerSql = "CREATE TRIGGER " + "history_resource_operation_list_delete "
                + "AFTER INSERT ON "
                + Tables.HISTORY_RESOURCE + " "
                + "BEGIN DELETE FROM " + Tables.HISTORY_RESOURCE + " WHERE "
                + " 50 < (SELECT COUNT(*) FROM " + Tables.HISTORY_RESOURCE + " ) "
                + "AND _id IN ( SELECT _id FROM " + Tables.HISTORY_RESOURCE + " LIMIT 1 ) ;"
                + "END;";
        db.execSQL(triggerSql);
    }

    /**
     * The trigger is created last because it refers to the history table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createOfflineResourceTable(db);
        createHistoryResourceTable(db);
        createTransferFileResourceTable(db);
        createHistoryDeleteTrigger(db);
    }
}
