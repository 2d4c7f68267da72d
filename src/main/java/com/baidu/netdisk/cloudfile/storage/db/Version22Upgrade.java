/*
 * Upgrades to version 22 by creating the filemanager_tasks and file_manager_failed_list tables,
 * then dropping and recreating the directories_move trigger on cachefilelist. The drop must come
 * first because the CREATE TRIGGER statement has no IF NOT EXISTS. Nothing here catches
 * exceptions, so a failing statement stops the rest and reaches the caller of doUpgrade.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.kernel.KernelLog.Logger;

/**
 * cloudfile的Migration
 */
/* package */ class Version22Upgrade extends DbMigration {
    private static final String TAG = "Version22";

    @Override
    public void doUpgrade(SQLiteDatabase db) {
        Logger.d(TAG, "upgradeToVer 22");
        // 创建待处理的任务表
        createFileManagerTaskTable(db);
        // 创建失败列表的表
        createFileManagerFailedListTable(db);
        // 重建目录移动Trigger
        db.execSQL("DROP TRIGGER IF EXISTS directories_move");
        createDirectoriesMoveTrigger(db);
    }

    /**
     * 创建待处理的任务表
     */
    private void createFileManagerTaskTable(SQLiteDatabase db) {
        // UNIQUE(task_id) ON CONFLICT REPLACE keeps one row per task: inserting task 7 again
        // deletes the old row and writes the new one.
        String sql = "CREATE TABLE IF NOT EXISTS filemanager_tasks("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "task_id" + " INTEGER,"
                + "task_opera" + " INTEGER,"
                + "task_error" + " INTEGER,"
                + "task_status" + " TEXT,"
                + "total" + " INTEGER,"
                + "progress" + " INTEGER,"
                + "UNIQUE(" + "task_id" + ") ON CONFLICT REPLACE)";
        Logger.d(TAG, "createFileManagerTaskTable:" + sql);
        db.execSQL(sql);

    }

    /**
     * 创建失败列表的表
     */
    private void createFileManagerFailedListTable(SQLiteDatabase db) {
        // Keeps one row per source path within a task; a repeat of the same task_id and
        // from_file_path replaces the earlier row. BIG INTEGER contains INT, so SQLite gives those
        // columns integer affinity.
        String sql = "CREATE TABLE IF NOT EXISTS file_manager_failed_list("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"

                + "task_id" + " INTEGER,"
                + "from_file_path" + " TEXT,"
                + "from_file_size" + " INTEGER,"
                + "from_file_ctime" + " BIG INTEGER,"
                + "from_file_isdir" + " INTEGER,"

                + "to_file_path" + " TEXT,"
                + "to_file_size" + " INTEGER,"
                + "to_file_ctime" + " BIG INTEGER,"
                + "to_file_isdir" + " INTEGER,"

                + "failed_type" + " INTEGER,"

                + "UNIQUE(" + "task_id" + ","
                + "from_file_path"
                + ") ON CONFLICT REPLACE)";
        Logger.d(TAG, "createFileManagerTaskTable:" + sql);
        db.execSQL(sql);

    }

    /**
     * After an update that renames a directory, the trigger swaps the old path prefix for the new
     * one in the rows that the WHERE clause selects. With old /a and new /b, a row /a/x/f under
     * /a/x gets server_path /b || substr('/a/x/f', 3) = /b/x/f and parent_path /b/x.
     */
    private void createDirectoriesMoveTrigger(SQLiteDatabase db) {
        final StringBuilder sql = new StringBuilder();
        sql.append("CREATE TRIGGER directories_move AFTER UPDATE ON ");
        sql.append("cachefilelist");

        sql.append(" BEGIN UPDATE ").append("cachefilelist").append(" SET ");
        sql.append("server_path").append("=").append("new.").append("server_path").append("||substr(");
        sql.append("server_path").append(",length(old.").append("server_path").append(")+1),");
        sql.append("parent_path").append("=");
        sql.append("new.").append("server_path").append("||substr(").append("parent_path").append(",length(old.");
        sql.append("server_path").append(")+1)");
        sql.append(" WHERE ");

        // where subclause
        sql.append("old.").append("isdir").append("=").append(1).append(" AND ");
        // Updates that leave the path unchanged, such as a size change on a directory, touch no
        // other rows.
        sql.append("old.").append("server_path").append(" <> ");
        sql.append("new.").append("server_path").append(" AND ");
        // The '/' suffix limits matches to true descendants rather than paths that merely share
        // the prefix; case is ignored, as the path queries do.
        sql.append("substr(").append("parent_path").append(",1,length(old.").append("server_path").append(")+1)");
        sql.append(" = (").append("old.").append("server_path").append("||'/') COLLATE NOCASE;");
        sql.append(" END;");
        db.execSQL(sql.toString());
    }

}
