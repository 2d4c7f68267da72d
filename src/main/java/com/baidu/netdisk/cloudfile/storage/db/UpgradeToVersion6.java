/*
 * Replaces the directories_delete trigger with a prefix comparison and creates
 * refresh_directory_files, a table of fid, server_path and parent_path keyed uniquely by
 * server_path.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.kernel.KernelLog;

class UpgradeToVersion6 extends DbMigration {

    private static final String TAG = "Version6";

    @Override
    public void doUpgrade(SQLiteDatabase db) {
        KernelLog.d(TAG, "upgradeToVerSix");

        try {

            // 先删除触发器
            db.execSQL("DROP TRIGGER IF EXISTS directories_delete");
            // 创建新的删除目录触发器
            createDirectoryTrigger(db);

            // 创建刷新表结构
            createRefreshDirectoryTable(db);

        } catch (Exception e) {
            KernelLog.e(TAG, "onUpgrade.newVersion" + ".6:" + e.getMessage(), e);
        }

    }

    /**
     * 创建删除目录下所有文件的触发器
     */
    private void createDirectoryTrigger(SQLiteDatabase db) {
        // Compares the first length(server_path)+1 characters of parent_path with server_path plus
        // a slash, ignoring case: for /a, substr(parent_path, 1, 3) must equal /a/, and % or _ in
        // paths are ordinary characters.
        db.execSQL("CREATE TRIGGER directories_delete"
                + " AFTER DELETE ON cachefilelist FOR EACH ROW BEGIN "
                + "DELETE FROM cachefilelist WHERE old."
                + "isdir=1 AND substr(parent_path, 1, length(old.server_path) + 1) = (old."
                + "server_path||'/') COLLATE NOCASE; END;");
    }

    /**
     * 创建刷新表结构
     *
     * @param db
     */
    private void createRefreshDirectoryTable(SQLiteDatabase db) {
        // A second row for the same server_path replaces the first.
        db.execSQL("CREATE TABLE refresh_directory_files ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fid TEXT not null,"
                + "server_path TEXT not null,"
                + "parent_path TEXT not null,"
                + "UNIQUE(server_path) ON CONFLICT REPLACE)");
    }
}
