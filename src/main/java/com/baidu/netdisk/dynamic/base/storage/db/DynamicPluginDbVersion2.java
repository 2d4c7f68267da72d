/*
 * Performs the step that brings the plugin database to version 2: upgrade adds a TEXT column named
 * cpu_type to the plugins table with an ALTER TABLE statement. executeSql catches any
 * SQLiteException from the statement, for example when the column already exists, and logs it as a
 * warning, so a failed step does not abort the upgrade.
 */
package com.baidu.netdisk.dynamic.base.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 该类主要是用来保存针对插件数据库升级时一些变动字段的操作
 */

public class DynamicPluginDbVersion2 implements IVersion {

    private static final String TAG = "Version2";

    // 在DB新增plugins表的cpu_type字段
    @Override
    public void upgrade(SQLiteDatabase db) {
        try {
            addColumn(db, DynamicPluginTables.PLUGINS_TABLE, "cpu_type", "TEXT");
        } catch (SQLiteException e) {
            KernelLog.e(TAG, "Upgrade failed!", e);
        }
    }

    private void addColumn(SQLiteDatabase db, String table, String column, String type) {
        String sql = "ALTER TABLE " + table + " ADD COLUMN " + column + " " + type;
        executeSql(db, sql);
    }

    private void executeSql(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            KernelLog.w(TAG, e.toString(), e);
        }
    }
}
