/*
 * Creates the file_permissions table, unique on server_path, and then a BEFORE INSERT trigger on
 * it. The table comes first because the trigger is attached to it.
 */
package com.baidu.netdisk.cloudfile.storage.db

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.DbMigration

/**
 * file_permissions 新建权限信息表
 */
class MigrationFilePermissions : DbMigration() {

    override fun doUpgrade(database: SQLiteDatabase) {
        createPermissionsTable(database)
        createPermissionsTrigger(database)
    }

    /**
     * 创建权限表
     */
    private fun createPermissionsTable(db: SQLiteDatabase) {
        // Because of ON CONFLICT REPLACE, an insert for a server_path that is already stored
        // deletes the old row and keeps the new one, unless the trigger drops the insert first.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS file_permissions (" +
                    // #Long 唯一自增主键
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    // #Long 用来匹配allfilelIst的fid not null
                    "fid BIGINT NOT NULL," +
                    // #String 服务器全路径 not null
                    "server_path TEXT NOT NULL," +
                    // #Int 权限级别，可空
                    "permissions_code INTEGER," +
                    // #Int 权限类别，可空
                    "permissions_source INTEGER," +
                    // #Int 权限等级，可空
                    "permissions_priority INTEGER," +
                    // #Long owner uk   默认0 not null
                    "owner_uk BIGINT NOT NULL DEFAULT 0," +
                    "UNIQUE(server_path) ON CONFLICT REPLACE)"
        )
    }


    /**
     * 创建触发器
     * 已有相同server_path且权限等级更高的记录时，忽略本次插入
     */
    private fun createPermissionsTrigger(db: SQLiteDatabase) {
        // RAISE(IGNORE) skips only this row when a stored row for the same server_path has a
        // strictly higher permissions_priority. With stored priority 3, a new row with 2 is
        // skipped, while 3 or 5 replaces it. A NULL priority makes the comparison NULL, so such an
        // insert goes through.
        db.execSQL(
            "CREATE TRIGGER IF NOT EXISTS file_permissions_trigger_insert " +
                    "BEFORE INSERT ON file_permissions " +
                    "FOR EACH ROW " +
                    "BEGIN " +
                    "SELECT RAISE(IGNORE) " +
                    "WHERE (SELECT permissions_priority FROM file_permissions " +
                    "WHERE server_path = new.server_path " +
                    "AND permissions_priority > new.permissions_priority )NOTNULL; " +
                    "END;"
        )
    }
}
