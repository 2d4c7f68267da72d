/*
 * Schema step for version 2 of the stats database: it adds a TEXT op_time column to the behavior
 * table.
 */
package com.baidu.netdisk.stats.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.KernelLog;

public class StatsDbVersion2 implements IVersion {

    private static final String TAG = "stats_db_version2";

    @Override
    public void upgrade(SQLiteDatabase db) {
        // Any exception is logged and swallowed, so upgrade never throws.
        try {
            new TableBuilder(Tables.BEHAVIOR_TABLE)
                    .addColumn(StatsContract.BehaviorColumns.OP_TIME_COLUMN, "TEXT")
                    .apply(db);
        } catch (Exception e) {
            KernelLog.e(TAG, e.getMessage(), e);
        }
    }
}
