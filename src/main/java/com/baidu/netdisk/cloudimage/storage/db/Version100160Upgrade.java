/*
 * Upgrades the schema by adding the same five columns, action_year, action_month, action_day,
 * action_type and ctimte, to cloud_image_files and to the two album cache tables, then rebuilds
 * the album_all_filter view from AlbumAllViews. The column steps run before the view rebuild. A
 * failed drop of the old view is only logged, while a failed create is rethrown by upgrade.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.KernelLog;

public class Version100160Upgrade implements IVersion {

    private static final String TAG = "Version100160";

    @Override
    public void upgrade(SQLiteDatabase db) {
        // Any SQLiteException is logged and passed on, so a partial upgrade is not treated as done.
        try {
            KernelLog.d(TAG,"10160版本，执行数据库升级操作");
            // 增加表的列的内容
            addActionColumns(db, "cloud_image_files");
            upgradeCacheTable(db, "cloud_album_files_cache");
            upgradeCacheTable(db, "cloud_album_selected_files_cache");

            // 创建合并过滤视图
            rebuildCloudImageViews(db);
            KernelLog.d(TAG,"10160版本，数据库升级操作完成");
        }catch (SQLiteException exception) {
            KernelLog.e(TAG, "Upgrade failed!", exception);
            throw exception;
        }
    }

    /**
     * Adds the three date parts as integers defaulting to 0, action_type as nullable text, and
     * ctimte as an integer defaulting to 0.
     */
    private void addActionColumns(SQLiteDatabase db, String tableName){
        new TableBuilder(tableName)
                .addColumn("action_year", "INTEGER NOT NULL DEFAULT 0")
                .addColumn("action_month", "INTEGER NOT NULL DEFAULT 0")
                .addColumn("action_day", "INTEGER NOT NULL DEFAULT 0")
                .addColumn("action_type", "TEXT")
                .addColumn("ctimte", "INTEGER NOT NULL DEFAULT 0")
                .execute(db);
    }

    /**
     * The old view is dropped first so the create installs the current definition; the drop may
     * fail, for example when no such view exists yet.
     */
    private void rebuildCloudImageViews(SQLiteDatabase db) {
        KernelLog.d(TAG, "创建云图相关的视图");
        execSafely(db, "DROP VIEW album_all_filter");
        db.execSQL(AlbumAllViews.albumAllFilterViewSql);
        KernelLog.d(TAG,"创建云图相关的视图完毕");
    }

    /**
     * Adds the same columns as addActionColumns, with start and end log lines naming the table.
     */
    private void upgradeCacheTable(SQLiteDatabase db, String tableName) {
        KernelLog.d(TAG,"升级缓存表：： " + tableName + "开始");
        new TableBuilder(tableName)
                .addColumn("action_year", "INTEGER NOT NULL DEFAULT 0")
                .addColumn("action_month", "INTEGER NOT NULL DEFAULT 0")
                .addColumn("action_day", "INTEGER NOT NULL DEFAULT 0")
                .addColumn("action_type", "TEXT")
                .addColumn("ctimte", "INTEGER NOT NULL DEFAULT 0")
                .execute(db);
        KernelLog.d(TAG,"升级缓存表：： " + tableName + "完毕");
    }

    /**
     * Runs a statement whose SQLiteException is logged as a warning and swallowed, so the upgrade
     * carries on.
     */
    private void execSafely(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLiteException exception) {
            KernelLog.w(TAG, exception.toString(), exception);
        }
    }
}
