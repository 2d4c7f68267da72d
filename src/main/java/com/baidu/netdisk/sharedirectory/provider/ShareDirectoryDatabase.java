/*
 * Creates the SQLite store for shared directories at a path made from a caller's prefix plus
 * share_directory.db. The store holds tables for shared roots, their files, listing cursors, logs,
 * notifications, typed directory info and per-path permissions. onCreate builds the tables before
 * the triggers, because each trigger attaches to one of these tables, and it creates the view
 * joining roots to permissions last. The triggers keep the tables in step by path: deleting or
 * renaming a directory row cascades to the rows under it and to permission rows, and a
 * lower-priority permission insert is dropped.
 */
package com.baidu.netdisk.sharedirectory.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.kernel.KernelLog;

class ShareDirectoryDatabase extends DatabaseOpenHelper {
    
    private static final String TAG = "ShareDirectoryDatabase";

    private static final String DATABASE_NAME = "share_directory.db";
    
    private static final int DATABASE_VERSION = 4;

    ShareDirectoryDatabase(Context context, String dbPathPrefix) {
        super(context, buildDatabasePath(dbPathPrefix), null, DATABASE_VERSION);
    }
    
    @Override
    protected IUpgradable createUpgrader() {
        return new ShareDirectoryUpgrader();
    }

    /**
     * Only the root_directory table, the files_move trigger and the two indexes sit in try blocks
     * that log an IllegalStateException and go on; an exception from any other statement leaves
     * onCreate.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        
        createTables(db);
        createTriggers(db);
        createIndexes(db);
        // VIEW
        createPermissionView(db);
    }
    
    /**
     * Each root_directory row appears once, with the permissions_code and permissions_source of
     * the permission row that has the same server_path, or NULLs in those columns when there is
     * none. The permission path is renamed per_path so it does not collide with the root's own
     * server_path under SELECT *. The permission table is unique on server_path, so the join adds
     * at most one match per root.
     */
    private void createPermissionView(SQLiteDatabase db) {
        String sql = "CREATE VIEW root_file_permission_view AS " +
                "SELECT * FROM root_directory  LEFT OUTER JOIN (SELECT " +
                "server_path AS per_path," +
                "permissions_code," +
                "permissions_source" +
                " FROM share_directory_files_permission) AS per ON " +
                "(root_directory.server_path" +
                " = per.per_path)";
        db.execSQL(sql);
    }

    private void createTables(SQLiteDatabase db) {
        // Shared root rows are keyed by server_path: inserting a row with an existing server_path
        // deletes the old row and inserts the new one, so the _id changes. In SQLite such a
        // REPLACE fires the delete triggers on root_directory only when recursive_triggers is on.
        String sql = "CREATE TABLE IF NOT EXISTS root_directory ("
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
                + "is_my_shared_root_directory BOOLEAN,"
                + "owner_uk BIGINT NOT NULL,"
                + "owner_uname TEXT,"
                + "owner_remark TEXT,"
                + "group_id BIGINT NOT NULL,"
                + "image_status INTEGER NOT NULL DEFAULT 1,"
                + "update_timestamp BIGINT NOT NULL,"
                + "UNIQUE(server_path) ON CONFLICT REPLACE)";
        try {
            db.execSQL(sql);
        } catch (IllegalStateException e) {
            KernelLog.e(TAG, "ignore", e);
        }

        // Has the same file columns as root_directory except owner_uname, owner_remark, group_id,
        // image_status and update_timestamp; it is also unique on server_path with REPLACE, so a
        // second insert for a path overwrites the first.
        sql = "CREATE TABLE IF NOT EXISTS share_directory_files ("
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
                + "is_my_shared_root_directory BOOLEAN,"
                + "owner_uk BIGINT NOT NULL,"
                + "UNIQUE(server_path) ON CONFLICT REPLACE)";
        db.execSQL(sql);

        // Holds one cursor string and its last_diff_time per server_path; the directories_delete
        // trigger removes a root's row when that root is deleted.
        sql = "CREATE TABLE IF NOT EXISTS differences ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "server_path TEXT NOT NULL,"
                + "cursor TEXT NOT NULL,"
                + "last_diff_time BIGINT NOT NULL,"
                + "UNIQUE(server_path) ON CONFLICT REPLACE)";
        db.execSQL(sql);

        // From here down the CREATE TABLE statements have no IF NOT EXISTS, so onCreate relies on
        // these tables being absent.
        sql = "CREATE TABLE refresh_directory_files"
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fid TEXT not null,"
                + "server_path TEXT not null,"
                + "parent_path TEXT not null,"
                + "UNIQUE(server_path) ON CONFLICT REPLACE)";
        db.execSQL(sql);

        // UNIQUE(_id) with REPLACE lets an insert that supplies an existing _id overwrite that
        // entry; inserts without an _id get a fresh autoincrement key.
        sql = "CREATE TABLE operation_log (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "uk BIGINT," +
                "uname TEXT," +
                "tpl INTEGER," +
                "category INTEGER," +
                "operation INTEGER," +
                "extra TEXT," +
                "gid BIGINT," +
                "ctime BIGINT," +
                "avatar TEXT," +
                "ltime BIGINT," +
                "UNIQUE(_id) ON CONFLICT REPLACE)";
        db.execSQL(sql);

        // Keeps at most one row per (path, filename, status) triple, and the newest insert wins.
        // SQLite treats NULLs as distinct in a unique constraint, so rows with a NULL in any of
        // the three never replace each other.
        sql = "CREATE TABLE change_notification (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "path TEXT," +
                "filename TEXT," +
                "status INTEGER," +
                "is_owner INTEGER," +
                "groupid BIGINT," +
                "uk BIGINT," +
                "fid BIGINT," +
                "parent_path TEXT," +
                "UNIQUE(path,"
                + "filename,"
                + "status) ON CONFLICT REPLACE)";
        db.execSQL(sql);

        // This table and travel_type_information are both keyed on the (fid, owner_uk) pair with
        // REPLACE, so the same fid under two owner_uk values gives two rows.
        sql = "CREATE TABLE baby_type_information (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fid BIGINT NOT NULL," +
                "c_time TEXT," +
                "m_time TEXT," +
                "baby_name TEXT NOT NULL," +
                "baby_gender INTEGER NOT NULL," +
                "cover_image_fid TEXT," +
                "baby_birthday BIGINT NOT NULL," +
                "baby_relationship TEXT NOT NULL," +
                "owner_uk BIGINT NOT NULL," +
                "root_fid BIGINT," +
                "UNIQUE(fid,"
                + "owner_uk) ON CONFLICT REPLACE)";
        db.execSQL(sql);

        sql = "CREATE TABLE travel_type_information (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "fid BIGINT NOT NULL," +
                "owner_uk BIGINT NOT NULL," +
                "c_time TEXT," +
                "m_time TEXT," +
                "cover_image_fid TEXT," +
                "root_fid BIGINT," +
                "UNIQUE(fid,"
                + "owner_uk) ON CONFLICT REPLACE)";
        db.execSQL(sql);

        // 权限表
        sql = "CREATE TABLE IF NOT EXISTS "
                + "share_directory_files_permission"
                + "("
                + "_id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " fid"
                + " BIGINT NOT NULL,"
                + "server_path"
                + " TEXT NOT NULL,"
                + "permissions_priority"
                + " INTEGER DEFAULT 0,"
                + "permissions_code"
                + " INTEGER DEFAULT 0, "
                + "permissions_source"
                + " INTEGER DEFAULT 0, UNIQUE("
                + "server_path"
                + ") ON CONFLICT REPLACE)";
        // One row per server_path; through permission_insert_check, permissions_priority decides
        // whether a new insert for a path may replace the current row.
        db.execSQL(sql);
    }

    /**
     * Trigger bodies match paths either exactly or by the prefix test substr(x, 1,
     * length(old.server_path)+1) = old.server_path||'/'. That test takes descendants but not
     * siblings: with old /a, a parent_path /ab/ gives '/ab', which is not '/a/'.
     */
    private void createTriggers(SQLiteDatabase db) {
        // Deleting a directory row deletes rows whose parent_path is under it; those deletes fire
        // this trigger again, and it only recurses if recursive_triggers is on. Example: deleting
        // /a removes /a/b/c, whose parent_path /a/b/ starts with /a/ (as text: '_' and '%' in a name
        // match only themselves, and case is ignored).
        String sql = "CREATE TRIGGER IF NOT EXISTS files_delete AFTER"
                + " DELETE ON share_directory_files FOR EACH ROW BEGIN"
                + " DELETE FROM share_directory_files"
                + " WHERE old.isdir=1 AND "
                + "substr(parent_path, 1, length(old.server_path) + 1) = (old."
                + "server_path||'/') COLLATE NOCASE;"
                + " END;";
        db.execSQL(sql);

        // Removing a shared root clears its own permission row, all permission rows under it, and
        // its descendant file rows. The old.isdir=1 guard stops a plain file path from matching
        // siblings through the prefix match.
        sql = "CREATE TRIGGER IF NOT EXISTS directories_delete_permission AFTER"
                + " DELETE ON root_directory FOR EACH ROW BEGIN"
                + " DELETE FROM share_directory_files_permission WHERE "
                + "server_path = "
                + "old.server_path;"
                + " DELETE FROM share_directory_files_permission"
                + " WHERE old.isdir=1 AND "
                + "substr(server_path, 1, length(old.server_path) + 1) = (old."
                + "server_path||'/') COLLATE NOCASE;"
                + " DELETE FROM share_directory_files"
                + " WHERE old.isdir=1 AND "
                + "substr(parent_path, 1, length(old.server_path) + 1) = (old."
                + "server_path||'/') COLLATE NOCASE;"
                + " END;";
        // The file-row deletes at the end fire files_delete and sub_directories_delete_permission
        // for each removed row, since those are different triggers from this one.
        db.execSQL(sql);

        // 子文件夹同样需要删除权限表中的记录
        sql = "CREATE TRIGGER IF NOT EXISTS sub_directories_delete_permission AFTER"
                + " DELETE ON share_directory_files FOR EACH ROW BEGIN"
                + " DELETE FROM share_directory_files_permission WHERE "
                + "server_path="
                + "old.server_path;"
                + " DELETE FROM share_directory_files_permission"
                + " WHERE old.isdir=1 AND "
                + "substr(server_path, 1, length(old.server_path) + 1) = (old."
                + "server_path||'/') COLLATE NOCASE;"
                + " END;";
        db.execSQL(sql);

        // Skips an insert when a row with the same server_path already has a strictly higher
        // permissions_priority. With a stored priority of 2, inserting priority 1 is silently
        // ignored, while priority 2 or 3 goes through and the UNIQUE REPLACE swaps out the stored
        // row. With no stored row the subquery is NULL and the insert proceeds.
        sql = "CREATE TRIGGER IF NOT EXISTS permission_insert_check BEFORE"
                + " INSERT ON share_directory_files_permission FOR EACH ROW BEGIN"
                + " SELECT RAISE(IGNORE)"
                + " WHERE (SELECT permissions_priority FROM "
                + "share_directory_files_permission WHERE "
                + "server_path = new.server_path"
                + " AND permissions_priority > new.permissions_priority )"
                + "NOTNULL;" // 与!= null是等效的
                + " END;";
        db.execSQL(sql);

        // Fires on any update of a root row; when server_path changed, the permission row for the
        // old path moves to the new one, and otherwise it is rewritten with the same value.
        sql = "CREATE TRIGGER IF NOT EXISTS root_permission_update AFTER"
                + " UPDATE ON root_directory FOR EACH ROW BEGIN"
                + " UPDATE share_directory_files_permission"
                + " SET server_path = new."
                + "server_path"
                + " WHERE server_path = old."
                + "server_path;"
                + " END;";
        db.execSQL(sql);

        // 子文件夹需要更新权限表里保存的地址信息
        sql = "CREATE TRIGGER IF NOT EXISTS sub_root_permission_update AFTER"
                + " UPDATE ON share_directory_files FOR EACH ROW BEGIN"
                + " UPDATE share_directory_files_permission"
                + " SET server_path = new."
                + "server_path"
                + " WHERE server_path = old."
                + "server_path;"
                + " END;";
        db.execSQL(sql);

        sql = "CREATE TRIGGER IF NOT EXISTS directories_delete AFTER"
                + " DELETE ON root_directory FOR EACH ROW BEGIN"
                + " DELETE FROM differences"
                + " WHERE server_path="
                + " old.server_path;"
                + " END;";
        db.execSQL(sql);

        // Rewrites descendants when a directory row's server_path changes. With old /a and new /x,
        // a row /a/b/c with parent_path /a/b/ becomes /x/b/c and /x/b/, since substr from position
        // length('/a')+1 = 3 keeps '/b/c' and '/b/'. The prefix test ignores case but the cut is
        // by length, so a prefix that differs only in case is replaced too. Each rewritten row
        // fires sub_root_permission_update, so its permission row follows. This statement has no
        // IF NOT EXISTS; an IllegalStateException from it is logged and ignored.
        try {
            sql = "CREATE TRIGGER files_move AFTER" +
                    " UPDATE ON share_directory_files" +
                    " BEGIN" +
                    " UPDATE share_directory_files" +
                    " SET server_path=new.server_path" +
                    "||substr(server_path,length(old.server_path)+1)," +
                    "parent_path=new.server_path||substr(" +
                    "parent_path,length(old.server_path)+1)" +
                    " WHERE old.isdir=1 AND old." +
                    "server_path <> new." +
                    "server_path AND " +
                    "substr(parent_path, 1, length(old.server_path) + 1) = (old." +
                    "server_path||'/') COLLATE NOCASE;" +
                    " END;";
            db.execSQL(sql);
        } catch (IllegalStateException e) {
            KernelLog.e(TAG, "ignore", e);
        }
    }

    private void createIndexes(SQLiteDatabase db) {
        try {
            // Speeds up the parent_path lookups in the delete and move triggers and listing
            // of one directory's children.
            String sql = "CREATE INDEX IF NOT EXISTS PARENT_PATH ON share_directory_files" +
                    "(parent_path)";
            db.execSQL(sql);
        } catch (IllegalStateException e) {
            KernelLog.e(TAG, "ignore", e);
        }
        // Each index sits in its own try block, so an IllegalStateException on the first still
        // lets the permission index be built.
        try {
            String sql = "CREATE INDEX IF NOT EXISTS "
                    + "PERMISSIONS_SERVER_PATH ON "
                    + "share_directory_files_permission("
                    + "server_path"
                    + ")";
            db.execSQL(sql);
        } catch (IllegalStateException e) {
            KernelLog.e(TAG, "ignore", e);
        }
    }

    /**
     * Plain concatenation with no separator added: prefix /files/u1/ gives
     * /files/u1/share_directory.db, a prefix without a trailing separator merges into the file
     * name, and a null prefix yields nullshare_directory.db.
     */
    private static String buildDatabasePath(String dbPathPrefix) {
        return dbPathPrefix + DATABASE_NAME;
    }

}
