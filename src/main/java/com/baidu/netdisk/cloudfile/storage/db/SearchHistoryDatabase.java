/*
 * Opens a per-user SQLite file holding one history table of searched texts and times, created on
 * first open; at schema version 1 it returns no upgrade steps.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.kernel.KernelLog;

public class SearchHistoryDatabase extends DatabaseOpenHelper {

    private static final String TAG = "SearchHistoryDatabase";

    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "search_history.db";

    public interface Tables {
        String HISTORY_TABLE = "history";
    }

    public SearchHistoryDatabase(Context context, String uid) {
        // The file name is the uid prefixed to search_history.db, e.g. uid 123 opens
        // 123search_history.db.
        super(context, uid + DATABASE_NAME, null, DATABASE_VERSION);
        // Runs on every construction: removes netdisk.db and the uid-prefixed netdisk.db.
        deleteOldDatabases(context, uid);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        KernelLog.d(TAG, "onCreate");
        createHistoryTable(db, Tables.HISTORY_TABLE);
    }

    private void createHistoryTable(SQLiteDatabase db, String tableName) {
        // UNIQUE(searched_text) ON CONFLICT REPLACE makes searching the same text again delete the
        // old row and insert a new one with a new _id and time.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "searched_text TEXT,"
                + "searched_time INTEGER, UNIQUE("
                + "searched_text) ON CONFLICT REPLACE);");
    }

    private void deleteOldDatabases(Context context, String uid) {
        context.deleteDatabase("netdisk.db");
        context.deleteDatabase(uid + "netdisk.db");
    }

    @Override
    protected IUpgradable getUpgradable() {
        return null;
    }
}
