/*
 * Creates the permission table, five triggers that keep it in step with root_directory and
 * share_directory_files, and the joined root view. The statements run in order, starting with the
 * table they refer to. Nothing here catches exceptions, so a failed statement propagates to the
 * caller. The table and triggers use IF NOT EXISTS, but the view statement does not, so this step
 * requires that the view does not exist yet.
 */
package com.baidu.netdisk.sharedirectory.provider

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.IVersion

/**
 * 用于ShareDirectory的permission表升级
 */
internal class SharePermissionTableUpgrade : IVersion {

    /**
     * 创建permission表、相关触发器及全局视图
     */

    override fun upgrade(database: SQLiteDatabase) {
        // Each server_path holds at most one row. On a duplicate, REPLACE deletes the old row and
        // inserts the new one with a new _id. Before that happens, the insert-check trigger may
        // drop the insert: with an existing priority of 2, a new priority of 1 is ignored, while 2
        // or 3 replaces it.
        val permissionCreateSql = "CREATE TABLE IF NOT EXISTS share_directory_files_permission" +
                "(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "fid BIGINT NOT NULL," +
                "server_path TEXT NOT NULL," +
                "permissions_priority INTEGER DEFAULT 0," +
                "permissions_code INTEGER DEFAULT 0, " +
                "permissions_source INTEGER DEFAULT 0, " +
                "UNIQUE(server_path) ON CONFLICT REPLACE" +
                ")"
        // 删除路径时删除对应的permission
        val deletePermissionTriggerSql = "CREATE TRIGGER IF NOT EXISTS " +
                "directories_delete_permission AFTER DELETE ON " +
                "root_directory" +
                " FOR EACH ROW " +
                "BEGIN " +
                "DELETE FROM share_directory_files_permission" +
                " WHERE server_path = old.server_path; " +

                "DELETE FROM share_directory_files_permission" +
                " WHERE old.isdir=1 AND substr(server_path, 1, length(old.server_path) + 1)" +
                " = (old.server_path||'/') COLLATE NOCASE; " +

                // 删除文件夹时递归删除文件
                "DELETE FROM share_directory_files" +
                " WHERE old.isdir=1 AND substr(parent_path, 1, length(old.server_path) + 1)" +
                " = (old.server_path||'/') COLLATE NOCASE; " +

                "END;"
        // 删除文件时删除对应的permission
        val deleteSubPermissionTriggerSql = "CREATE TRIGGER IF NOT EXISTS " +
                "sub_directories_delete_permission AFTER DELETE ON " +
                "share_directory_files" +
                " FOR EACH ROW " +
                "BEGIN " +
                "DELETE FROM share_directory_files_permission" +
                " WHERE server_path=old.server_path; " +
                "DELETE FROM share_directory_files_permission" +
                " WHERE old.isdir=1 AND substr(server_path, 1, length(old.server_path) + 1)" +
                " = (old.server_path||'/') COLLATE NOCASE; " +
                "END;"
        // 插入路径时对更高优先级的路径进行判断
        val permissionInsertCheckSql: String = "CREATE TRIGGER IF NOT EXISTS " +
                "permission_insert_check" +
                " BEFORE INSERT ON " +
                "share_directory_files_permission" +
                " FOR EACH ROW " +
                "BEGIN " +
                "SELECT RAISE(IGNORE) " +
                "WHERE " +
                "(SELECT permissions_priority" +
                " FROM share_directory_files_permission" +
                " WHERE server_path = new.server_path" +
                " AND permissions_priority > new.permissions_priority " +
                ")" +
                "NOTNULL; " + // 表达存在同路径且更高优先级的路径时raise ignore忽略
                "END;"
        // 更新根路径时更新对应的permission路径
        val permissionUpdateSql: String = "CREATE TRIGGER IF NOT EXISTS " +
                "root_permission_update" +
                " AFTER UPDATE ON " +
                "root_directory" +
                " FOR EACH ROW " +
                "BEGIN " +
                "UPDATE share_directory_files_permission" +
                " SET server_path = new.server_path" +
                " WHERE server_path = old.server_path; " +
                "END;"
        // 更新子路径时更新对应的permission路径
        val subPermissionUpdateSql: String = "CREATE TRIGGER IF NOT EXISTS " +
                "sub_root_permission_update" +
                " AFTER UPDATE ON " +
                "share_directory_files" +
                " FOR EACH ROW " +
                "BEGIN " +
                "UPDATE share_directory_files_permission" +
                " SET server_path = new.server_path" +
                " WHERE server_path = old.server_path; " +
                "END;"

        //创建表、触发器及全局统一视图 root_file_permission_view
        database.execSQL(permissionCreateSql)
        // Deleting root path "/a" removes its own permission row. If it is a directory, it also
        // removes permissions whose paths start with "/a/" in any letter case, e.g. "/A/b" but not
        // "/ab", plus share_directory_files rows whose parent_path starts with "/a/".
        database.execSQL(deletePermissionTriggerSql)
        // Also fires when the root trigger deletes share_directory_files rows, since SQLite runs
        // nested triggers, so their permissions go too.
        database.execSQL(deleteSubPermissionTriggerSql)
        // RAISE(IGNORE) silently skips only the current row's insert, without failing the
        // statement.
        database.execSQL(permissionInsertCheckSql)
        // Only the exact old path is renamed; permission rows under a renamed directory keep their
        // old paths unless their own file rows are updated.
        database.execSQL(permissionUpdateSql)
        // Fires on any column update; if server_path is unchanged, the permission path is
        // rewritten to the same value.
        database.execSQL(subPermissionUpdateSql)
        // Created last because it selects from both root_directory and the permission table.
        database.execSQL(RootFilePermissionViewSql.viewSql)
    }

}
