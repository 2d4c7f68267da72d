package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;

/**
 * Adds the database monitor's report table that onCreate makes.
 */
class Migration31 extends DbMigration {
    @Override
    public void doUpgrade(SQLiteDatabase db) {
        DatabaseMonitorTables.createLastReportTable(db);
    }
}
