/*
 * Upgrades to version 9 by dropping and recreating the directories_delete trigger and then
 * creating directories_move, both on cachefilelist. All three statements share one try block, so a
 * failure is logged and the statements after it are skipped.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.kernel.KernelLog.Logger;

/**
 * cloudfile的Migration
 */
/* package */ class Version9Upgrade extends DbMigration {
    private static final String TAG = "Version9";

    @Override
    public void doUpgrade(SQLiteDatabase db) {
        Logger.d(TAG, "upgradeToVerNine");
        try {
            db.execSQL("DROP TRIGGER IF EXISTS directories_delete");
            createDirectoriesDeleteTrigger(db);
            createDirectoriesMoveTrigger(db);

        } catch (Exception e) {
            Logger.e(TAG, "onUpgrade.newVersion.9:" + e.getMessage(), e);
        }
    }

    /**
     * After a directory row is deleted, removes every row whose parent_path starts with its path
     * plus '/', ignoring case. Deleting /a removes rows under /a/x but not those under /ab.
     */
    private void createDirectoriesDeleteTrigger(SQLiteDatabase db) {
        db.execSQL("CREATE TRIGGER directories_delete AFTER DELETE ON "
                + "cachefilelist"
                + " FOR EACH ROW BEGIN DELETE FROM "
                + "cachefilelist"
                + " WHERE "
                + "old." + "isdir" + "=" + 1
                + " AND "
                + "substr(parent_path, 1, length(old.server_path) + 1)"
                + " = (old."
                + "server_path" + "||'/') COLLATE NOCASE;"
                + " END;");
    }

    private void createDirectoriesMoveTrigger(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder();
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
        sql.append("old.").append("server_path").append(" <> ");
        sql.append("new.").append("server_path").append(" AND ");
        // Descendants are found with LIKE, which SQLite matches case-insensitively for ASCII by
        // default. Renaming /a to /b turns parent_path /a/x into /b/x and server_path /a/x/f into
        // /b/x/f.
        sql.append("parent_path").append(" LIKE ").append("old.").append("server_path").append("||'/%'; END;");
        db.execSQL(sql.toString());
    }
}
