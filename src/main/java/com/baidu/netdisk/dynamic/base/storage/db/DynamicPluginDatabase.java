/*
 * Opens the SQLite file dynamic.db at schema version 2 and creates both provider tables when the
 * database is first made. onCreate builds the current schema directly, and createUpgrader hands
 * the base DatabaseOpenHelper a DynamicPluginUpgrader for moving between schema versions. Both
 * tables keep one row per plugin_id through a UNIQUE constraint that replaces on conflict.
 */
package com.baidu.netdisk.dynamic.base.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.storage.db.DateExpressions;

class DynamicPluginDatabase extends DatabaseOpenHelper {

    private static final String TAG = "DynamicPluginDatabase";

    /**
     * Passed to the base helper together with the name; onCreate builds the version-2 schema
     * directly, so a new database skips the upgrader.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "dynamic.db";

    DynamicPluginDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    protected IUpgradable createUpgrader() {
        return new DynamicPluginUpgrader();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    private void createTables(SQLiteDatabase db) {
        // Supplies the SQL expression used as the date column default, so a task inserted without
        // a date gets the current time in milliseconds.
        DateExpressions dateExpressions = new DateExpressions();
        // An IllegalStateException while building or running this statement is only logged, so the
        // plugins table below is still created; any other exception propagates.
        try {
            // UNIQUE(plugin_id) ON CONFLICT REPLACE means inserting a second task for a plugin
            // deletes the old row and stores a new one with a new _id. For example, two inserts
            // for plugin "a" leave one row. offset_size, extra_info_num and priority default to 0.
            db.execSQL("CREATE TABLE IF NOT EXISTS download_tasks("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "plugin_id TEXT NOT NULL,"
                    + "local_url TEXT NOT NULL,"
                    + "remote_url TEXT NOT NULL,"
                    + "size INTEGER,"
                    + "state INTEGER NOT NULL,"
                    + "offset_size INTEGER NOT NULL DEFAULT 0,"
                    + "date BIGINT NOT NULL DEFAULT "
                    + dateExpressions.currentMillisSql() + ","
                    + "extra_info_num INTEGER NOT NULL DEFAULT 0,"
                    + "priority INTEGER NOT NULL DEFAULT 0 ,"
                    + "UNIQUE(plugin_id) ON CONFLICT REPLACE)");
        } catch (IllegalStateException e) {
            KernelLog.e(TAG, "ignore", e);
        }
        // The same replace-on-conflict rule makes an insert with an existing plugin_id overwrite
        // that plugin's row. plugin_id is the only NOT NULL column, and IF NOT EXISTS keeps a
        // repeat call from failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS plugins("
                + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DynamicPluginContract.Plugins.PLUGIN_ID + " TEXT NOT NULL,"
                + DynamicPluginContract.Plugins.STATE + " INTEGER ,"
                + DynamicPluginContract.Plugins.LOCAL_STATE + " INTEGER,"
                + DynamicPluginContract.Plugins.VERSION + " INTEGER,"
                + DynamicPluginContract.Plugins.START_TIME + " INTEGER,"
                + DynamicPluginContract.Plugins.END_TIME + " INTEGER,"
                + DynamicPluginContract.Plugins.TYPE + " INTEGER,"
                + DynamicPluginContract.Plugins.FILE_SIZE + " INTEGER,"
                + DynamicPluginContract.Plugins.FILE_MD5 + " TEXT,"
                + DynamicPluginContract.Plugins.DOWNLOAD_URL + " TEXT,"
                + DynamicPluginContract.Plugins.TAG + " TEXT,"
                + DynamicPluginContract.Plugins.INFO + " TEXT,"
                + DynamicPluginContract.Plugins.TEMP_FILE_PATH + " TEXT,"
                + DynamicPluginContract.Plugins.TEMP_FILE_RES + " INTEGER,"
                + DynamicPluginContract.Plugins.INSTALL_PATH + " TEXT,"
                + DynamicPluginContract.Plugins.EXT_INFO + " TEXT,"
                + DynamicPluginContract.Plugins.SORT + " INTEGER ,"
                + DynamicPluginContract.Plugins.PACKAGE_NAME + " TEXT,"
                + DynamicPluginContract.Plugins.VERSION_CODE + " INTEGER,"
                + DynamicPluginContract.Plugins.AUTO_INSTALL + " INTEGER,"
                + DynamicPluginContract.Plugins.AUTO_DOWNLOAD + " INTEGER,"
                + DynamicPluginContract.Plugins.CPU_TYPE + " TEXT,"
                + "UNIQUE(" + DynamicPluginContract.Plugins.PLUGIN_ID + ") ON CONFLICT REPLACE)");
    }
}
