package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * The tables in which a database keeps its own health records: when each monitor event was last
 * reported, and the opens that took too long.
 */
public class DatabaseMonitorTables {

    public static void createLastReportTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS monitor_last_report ("
                + "event TEXT PRIMARY KEY ON CONFLICT REPLACE,"
                + "report_time INTEGER NOT NULL DEFAULT 0)");
    }

    public static void createOpenTimeoutTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS monitor_open_timeout ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "open_time INTEGER NOT NULL,"
                + "cost INTEGER NOT NULL)");
    }
}
