/*
 * Adds a TEXT column named server_filename to the uploads table through ALTER TABLE. An SQLite
 * error, such as the column already existing, is logged as a warning and the upgrade goes on.
 */
package com.baidu.netdisk.cloudp2p.provider;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 增加 uploads 表 server_filename 字段
 */
class Version731Upgrade implements IVersion {
    private static final String TAG = "Version731";

    @Override
    public void upgrade(SQLiteDatabase db) {
        // The outer catch is empty, so a failure that is not an SQLiteException passes silently
        // with no log.
        try {
            addColumn(db, "uploads", "server_filename", "TEXT");
        } catch (Exception e) {
        }
    }

    private void addColumn(SQLiteDatabase db, String table, String columnName, String columnType) {
        execSafely(db, "ALTER TABLE " + table + " ADD COLUMN " + columnName + " " + columnType);
    }

    /**
     * 安全地执行一条sql语句，出错时只记录日志。
     *
     * @param db  用以执行语句的数据库对象。
     * @param sql 用以执行的sql语句。
     */
    private void execSafely(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            KernelLog.w(TAG, e.toString(), e);
        }
    }
}
