/*
 * Rebuilds cachefilelist through a temporary table so it gains a state column, NOT NULL and
 * default rules and a UNIQUE(server_path) replace rule. It then recreates the indexes and adds a
 * trigger that deletes a directory's contents. The steps must run in order: create, copy, drop,
 * rename, index, trigger. Any exception stops the remaining steps and is only logged.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.kernel.KernelLog;

class UpgradeToVersion4 extends DbMigration {

    private static final String TAG = "Version4";

    @Override
    public void doUpgrade(SQLiteDatabase db) {
        KernelLog.d(TAG, "upgradeToVerFour");

        try {

            String tmpTablename = "cachefilelisttemp";// 临时表的名字

            // 先创建新表
            createTempTable(db, tmpTablename);

            // 导入数据
            String insertIntoSql =
                    "INSERT INTO " + tmpTablename + "("
                            + "fid,"
                            + "server_path,"
                            + "file_name,"
                            + "isdir,"
                            + "file_category,"
                            + "file_property,"
                            + "parent_path,"
                            + "blocklist,"
                            + "file_md5,"
                            + "s3_handle,"
                            + "file_size,"
                            + "server_ctime,"
                            + "server_mtime,"
                            + "client_ctime,"
                            + "client_mtime)"
                            + " SELECT "
                            + "fid,"
                            + "server_path,"
                            + "file_name,"
                            + "isdir,"
                            + "file_category,"
                            + "file_property,"
                            + "parent_path,"
                            + "blocklist,"
                            + "file_md5,"
                            + "s3_handle,"
                            + "file_size,"
                            + "server_ctime,"
                            + "server_mtime,"
                            + "client_ctime,"
                            + "client_mtime"
                            + " FROM cachefilelist";
            // Only the fifteen listed columns are copied; _id is renumbered and state takes its
            // default 0. Rows sharing a server_path collapse to the one copied last, while a null
            // in any NOT NULL column, such as fid, aborts the whole INSERT and leaves
            // cachefilelist unchanged.
            db.execSQL(insertIntoSql);

            // The drop must come before the rename because the target name is in use until then.
            db.execSQL("DROP TABLE cachefilelist");
            db.execSQL("ALTER TABLE " + tmpTablename + " RENAME TO cachefilelist");

            // 创建索引
            createIndexes(db);

            // 创建删除目录下所有文件的触发器
            createDirectoryTrigger(db);

        } catch (Exception e) {
            KernelLog.e(TAG, "onUpgrade.newVersion" + ".4:" + e.getMessage(), e);
        }

    }

    /**
     * 创建一个临时表
     */
    private void createTempTable(SQLiteDatabase db, String table_name) {
        db.execSQL("CREATE TABLE " + table_name + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fid TEXT not null,"
                + "server_path TEXT not null,"
                + "file_name TEXT not null,"
                + "isdir INTEGER NOT NULL DEFAULT 0,"
                + "state INTEGER NOT NULL DEFAULT 0,"
                + "file_category INTEGER NOT NULL DEFAULT -1,"
                + "file_property INTEGER NOT NULL DEFAULT -1,"
                + "parent_path TEXT,"
                + "blocklist TEXT,"
                + "file_md5 TEXT,"
                + "s3_handle TEXT,"
                + "file_size INTEGER,"
                + "server_ctime INTEGER,"
                + "server_mtime INTEGER,"
                + "client_ctime INTEGER,"
                + "client_mtime INTEGER,"
                + "UNIQUE(server_path) ON CONFLICT REPLACE)");
    }

    /**
     * 创建一些索引
     */
    private void createIndexes(SQLiteDatabase db) {
        // Plain CREATE INDEX works here because dropping the old table also dropped any index on
        // it, freeing these names.
        db.execSQL("CREATE INDEX " + "PARENT_PATH ON cachefilelist(parent_path)");

        db.execSQL("CREATE INDEX " + "FILE_ID ON cachefilelist(fid)");

        db.execSQL("CREATE INDEX " + "FILE_SERVER_PATH ON cachefilelist(server_path)");
        db.execSQL("CREATE INDEX " + "FILE_NAME ON cachefilelist(file_name)");
        db.execSQL("CREATE INDEX " + "FILE_SERVER_MTIME ON cachefilelist(server_mtime)");
    }

    /**
     * 创建删除目录下所有文件的触发器
     */
    private void createDirectoryTrigger(SQLiteDatabase db) {
        // For each deleted row with isdir=1, removes rows whose parent_path starts with the
        // deleted path plus a slash; e.g. deleting /a removes rows with parent_path /a/b or
        // /a/b/c. LIKE matches ASCII letters case-insensitively.
        db.execSQL("CREATE TRIGGER directories_delete"
                + " AFTER DELETE ON cachefilelist FOR EACH ROW BEGIN "
                + "DELETE FROM cachefilelist WHERE old."
                + "isdir=1 AND parent_path LIKE old."
                + "server_path||'/%'; END;");
    }
}
