/*
 * Opens local_file.db at version 1 and creates its one table the first time the database is
 * created; getUpgradable supplies no upgrade steps.
 */
package com.baidu.netdisk.localfile.scanner.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.kernel.log.Logger2;

class LocalFileDatabase extends DatabaseOpenHelper {
    private static final String TAG = "LocalFileDatabase";

    private static final String DATABASE_NAME = "local_file.db";

    private static final int DATABASE_VERSION = 1;

    LocalFileDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    private void createTable(SQLiteDatabase db) {
        // 创建local_path，category的联合唯一索引
        String sql = "CREATE TABLE local_file_list (_id INTEGER PRIMARY KEY AUTOINCREMENT,local_path TEXT NOT NULL,"
                + "category INTEGER NOT NULL,UNIQUE(category,local_path) ON CONFLICT REPLACE)";
        Logger2.d(TAG, "create localfilelist sql is:" + sql);

        db.execSQL(sql);
    }

    @Override
    protected IUpgradable getUpgradable() {
        return null;
    }
}
