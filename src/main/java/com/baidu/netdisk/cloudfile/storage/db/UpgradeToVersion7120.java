/*
 * Adds an INTEGER left_time column to recycle_bin_files through TableBuilder.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 添加回收站剩余时间字段.
 */
class UpgradeToVersion7120 extends DbMigration {
    private static final String TAG = "Version7120";
    @Override
    public void doUpgrade(SQLiteDatabase db) {
        // Only SQLiteException is caught and logged, so the upgrade carries on past it; other
        // exceptions propagate to the caller.
        try{
            TableBuilder tableBuilder = new TableBuilder("recycle_bin_files");
            tableBuilder.addColumn("left_time", "INTEGER").apply(db);
        }catch(SQLiteException e){
            KernelLog.e(TAG, e.getMessage());
        }
    }
}
