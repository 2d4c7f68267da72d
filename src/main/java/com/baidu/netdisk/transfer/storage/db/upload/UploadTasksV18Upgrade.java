/*
 * Rebuilds upload_tasks by creating a temporary table with the new column list, copying every row
 * into it, dropping the old table and renaming the copy, all inside one transaction of its own. If
 * the caller already had a transaction open, that one is committed and closed first, and a new one
 * is begun at the end so the caller still has an open transaction to end. Any failure inside the
 * rebuild is only logged, and the transaction then ends without being marked successful, so the
 * whole rebuild is rolled back.
 */
package com.baidu.netdisk.transfer.storage.db.upload;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseChecks;
import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.storage.db.DateExpressions;

/**
 * Rebuilds the upload_tasks table with the version 18 schema and keeps its existing rows.
 */
class UploadTasksV18Upgrade extends DbMigration {

    private static final String TAG = "Version18";

    @Override
    public void doUpgrade(SQLiteDatabase db) {
        // The current time makes the temporary table name unique.
        final String newTable = "upload_taskstemp" + System.currentTimeMillis();
        // Close an already open transaction so the rebuild runs in its own one; it is reopened at the end.
        boolean walEnabled = db.inTransaction();
        if (walEnabled) {
            db.setTransactionSuccessful();
            db.endTransaction();
        }

        // Create new upload table.
        db.beginTransaction();
        try {
            // The copy below uses SELECT *, so the old upload_tasks must have exactly these
            // thirteen columns in this same order, or the insert fails and the rebuild rolls back.
            final String createTableSql = "CREATE TABLE IF NOT EXISTS " + newTable + "("
                +  "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "type INTEGER NOT NULL,"
                + "local_url TEXT NOT NULL,"
                + "remote_url TEXT NOT NULL,"
                + "size INTEGER,"
                + "state INTEGER NOT NULL,"
                + "offset_size INTEGER NOT NULL DEFAULT 0,"
                + "date  BIGINT NOT NULL DEFAULT " + new DateExpressions().currentMillisSql() + ","
                + "extra_info_num INTEGER NOT NULL DEFAULT 0,"
                + "priority INTEGER NOT NULL DEFAULT 0,"
                + "is_visible BOOLEAN NOT NULL DEFAULT 1,"
                + "transmitter_type TEXT NOT NULL DEFAULT upload,"
                + "rate BIGINT NOT NULL DEFAULT 0"
                + ")";
            db.execSQL(createTableSql);

            // Copy the existing upload records.
            final String insertSql = "INSERT INTO " + newTable + " SELECT * "
                + "FROM upload_tasks";
            db.execSQL(insertSql);
            final String dropOldTableSql = "DROP TABLE upload_tasks";
            db.execSQL(dropOldTableSql);
            final String renameSql = "ALTER TABLE " + newTable + " RENAME TO "
                + "upload_tasks";
            db.execSQL(renameSql);

            // Reached only when all four statements succeed; otherwise endTransaction rolls back
            // and the old table stays as it was.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            KernelLog.e(UploadDatabaseInfo.class.getSimpleName(), "18",  e);
        } finally {
            // An IllegalStateException from ending the transaction is ignored so that the
            // reopening step below still runs.
            try {
                db.endTransaction();
            } catch (IllegalStateException ise) {
                // Swallow exception.
            }
        }

        // Reopens a transaction only when one was open on entry, non-exclusive when write-ahead
        // logging is on.
        if (walEnabled) {
            if (db.isWriteAheadLoggingEnabled()) {
                db.beginTransactionNonExclusive();
            } else {
                db.beginTransaction();
            }
        }
    }
}
