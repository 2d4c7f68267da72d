/*
 * Upgrades the download database to version 16 by creating the download task tables and views and
 * then copying in rows from two legacy sources. The createTables and createViews helpers run
 * first, so that both copy statements write into tables that already exist. File records come from
 * the cachefilelist table in the same database. Task rows come from a separate legacy database
 * file, which is attached for the copy and detached afterwards. Any transaction the caller holds
 * is ended before the attach and reopened at the end, so the caller can still close it normally.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.common.db.base.AccountManager;
import com.baidu.netdisk.db.DatabaseChecks;
import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.storage.db.DateExpressions;

/**
 * 16版本升级
 */
/* package */ class DownloadTaskDbVersion16Upgrade extends DbMigration {
    private static final String TAG = "Version16";
    private static final String LEGACY_DB_NAME = "yidisk.db";
    /**
     * Used only to find the path of the legacy database file.
     */
    private final Context mContext;
    /**
     * Supplies SQL fragments: the current-time default for the date columns, and the expression
     * that shapes the finished view's date column.
     */
    private final DateExpressions dateSqlHelper;

    DownloadTaskDbVersion16Upgrade(final Context context) {
        mContext = context;
        dateSqlHelper = new DateExpressions();
    }

    @Override
    public void doUpgrade(final SQLiteDatabase db) {
        createTables(db);
        createViews(db);

        // Only rows with a local_path are copied, because local_path is NOT NULL in
        // download_task_files. If two source rows share the same server_path and local_path pair,
        // the UNIQUE ... ON CONFLICT REPLACE rule keeps the later one and drops the earlier one
        // instead of failing.
        final String COPY_CACHE_FILE_LIST_SQL = "INSERT INTO download_task_files(server_path,local_path,"
                + "file_true_md5,local_last_modify_time)"
                + " SELECT server_path,local_path,file_true_md5,"
                + "local_last_modify_time FROM cachefilelist"
                + " WHERE local_path IS NOT NULL";
        db.execSQL(COPY_CACHE_FILE_LIST_SQL);

        // SQLite refuses ATTACH inside an open transaction. So an open transaction is marked
        // successful and ended, which commits the tables, views and file rows made so far.
        final boolean inTransaction = db.inTransaction();
        if (inTransaction) {
            db.setTransactionSuccessful();
            db.endTransaction();
        }

        // Copies only type 1 tasks whose account matches the current user, and keeps each task's
        // _id. The legacy data1 column becomes transmitter_type. The WHERE test on
        // oldDB.account.account drops task rows with no matching account, because that column is
        // NULL for them. This makes the LEFT JOIN act as an inner join.
        String COPY_TASK_INFO_SQL = "INSERT INTO download_tasks(_id,type,local_url,remote_url,size,state,"
                + "date,offset_size,extra_info_num,transmitter_type)"
                + " SELECT oldDB.taskinfo._id,type,local_url,remote_url,size,state,date,"
                + "offset_size,extra_info_num,data1"
                + " FROM oldDB.taskinfo"
                + " LEFT JOIN oldDB.account"
                + " ON oldDB.taskinfo.account_id=oldDB.account._id"
                + " WHERE oldDB.account.account=?"
                + " AND oldDB.taskinfo.type=1";
        // The uid is bound as a string, which is compared against the legacy account column.
        final Object[] copyTaskInfoArgs = new Object[]{String.valueOf(AccountManager.getInstance().getUid())};

        // Resolves the legacy file inside the app's database directory.
        final String dbPath = mContext.getDatabasePath(LEGACY_DB_NAME).getAbsolutePath();
        // If the copy fails, the error is only logged and the upgrade continues. Once ATTACH has
        // succeeded, oldDB is detached whether or not the copy succeeds.
        try {
            db.execSQL("ATTACH DATABASE ? AS oldDB", new String[]{dbPath});
            try {
                db.execSQL(COPY_TASK_INFO_SQL, copyTaskInfoArgs);
            } finally {
                db.execSQL("DETACH DATABASE oldDB");
            }
        } catch (Exception e) {
            KernelLog.e(TAG, "下载任务数据迁移失败", e);
        }

        // Reopens the caller's transaction, non-exclusive when DatabaseChecks allows it. The task
        // copy above ran outside any transaction, so it is already committed whatever the caller
        // later does.
        if (inTransaction) {
            if (DatabaseChecks.canBeginNonExclusive(db)) {
                db.beginTransactionNonExclusive();
            } else {
                db.beginTransaction();
            }
        }
    }

    /**
     * Every statement uses IF NOT EXISTS, so existing tables are left untouched. The date and
     * local_last_modify_time columns default to the SQL from dateSqlHelper.currentMillisSql().
     */
    private void createTables(final SQLiteDatabase db) {
        final String CREATE_TASK_TABLE_SQL = "CREATE TABLE IF NOT EXISTS download_tasks("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "type INTEGER NOT NULL,"
                + "local_url TEXT NOT NULL,"
                + "remote_url TEXT NOT NULL,"
                + "size INTEGER,"
                + "state INTEGER NOT NULL,"
                + "offset_size INTEGER NOT NULL DEFAULT 0,"
                + "date  BIGINT NOT NULL DEFAULT " + dateSqlHelper.currentMillisSql() + ","
                + "extra_info_num INTEGER NOT NULL DEFAULT 0,"
                + "priority INTEGER NOT NULL DEFAULT 0,"
                + "is_visible BOOLEAN NOT NULL DEFAULT 1,"
                + "is_preview_mode BOOLEAN NOT NULL DEFAULT 0,"
                + "transmitter_type TEXT NOT NULL DEFAULT 1,"
                + "rate BIGINT NOT NULL DEFAULT 0)";
        db.execSQL(CREATE_TASK_TABLE_SQL);

        final String CREATE_DELETED_TASK_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
                + "deleted_download_tasks("
                + "_id INTEGER PRIMARY KEY,"
                + "local_url TEXT NOT NULL,"
                + "transmitter_type TEXT NOT NULL, "
                + "is_delete_file BOOLEAN NOT NULL DEFAULT 0)";
        db.execSQL(CREATE_DELETED_TASK_TABLE_SQL);

        final String CREATE_TASK_FILE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS download_task_files("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "server_path TEXT NOT NULL,"
                + "local_path TEXT NOT NULL,"
                + "file_true_md5 TEXT,"
                + "local_last_modify_time BIGINT NOT NULL DEFAULT " + dateSqlHelper.currentMillisSql() + ", "
                + "UNIQUE(server_path,local_path) ON CONFLICT REPLACE)";
        db.execSQL(CREATE_TASK_FILE_TABLE_SQL);

        // Only IllegalStateException is caught and logged here. Any other failure propagates out
        // of doUpgrade.
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS smooth_video_task_info("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "video_type INTEGER NOT NULL DEFAULT 0,"
                    + "old_local_path TEXT NOT NULL,"
                    + "origin_path TEXT,"
                    + "origin_size BIGINT NOT NULL DEFAULT 0,"
                    + "during BIGINT NOT NULL DEFAULT 0,"
                    + "share_path TEXT,"
                    + "share_id TEXT,"
                    + "share_uk TEXT,"
                    + "share_fid TEXT,"
                    + "pcs_path TEXT,"
                    + "local_url TEXT NOT NULL,"
                    + "from_uk BIGINT,"
                    + "message_id BIGINT,"
                    + "group_id_conversation_uk BIGINT,"
                    + "message_type INTEGER, "
                    + "UNIQUE(local_url) ON CONFLICT REPLACE)");
        } catch (IllegalStateException e) {
            KernelLog.e(TAG, "ignore", e);
        }
    }

    /**
     * Creates the processing, finished and failed views. Each one reads only rows of
     * download_tasks with is_visible=1.
     */
    private void createViews(final SQLiteDatabase db) {
        createProcessingView(db);

        // The finished view lists rows with state 110. Its date column is rewritten through
        // dateSqlHelper.caseByLength instead of being read raw.
        db.execSQL("CREATE VIEW IF NOT EXISTS "
                + DownloadViewNames.FINISHED_TASKS_VIEW
                + " AS "
                + "SELECT _id,local_url,size,"
                + dateSqlHelper.caseByLength("date")
                + " AS date,"
                + "transmitter_type,remote_url"
                + " FROM download_tasks"
                + " WHERE is_visible=1 AND state=110");
        try {
            db.execSQL("CREATE VIEW IF NOT EXISTS "
                    + DownloadViewNames.FAILED_TASKS_VIEW
                    + " AS "
                    + "SELECT _id,extra_info_num,local_url,transmitter_type"
                    + " FROM download_tasks"
                    + " WHERE is_visible=1 AND state=106");
        } catch (IllegalStateException e) {
            KernelLog.e(TAG, "ignore", e);
        }
    }

    /**
     * The processing view holds visible rows whose state is 100, 104 or 105.
     */
    private void createProcessingView(final SQLiteDatabase db) {
        try {
            db.execSQL("CREATE VIEW IF NOT EXISTS "
                    + DownloadViewNames.PROCESSING_TASKS_VIEW
                    + " AS "
                    + "SELECT _id,state,offset_size,size,transmitter_type,local_url,"
                    + "remote_url,rate,extra_info_num"
                    + " FROM download_tasks"
                    + " WHERE "
                    + "is_visible=1"
                    + " AND (state=100"
                    + " OR state=104"
                    + " OR state=105)");
        } catch (IllegalStateException e) {
            KernelLog.e(TAG, "ignore", e);
        }
    }
}
