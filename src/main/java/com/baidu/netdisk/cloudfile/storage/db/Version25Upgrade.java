/*
 * Upgrades to version 25 by creating the recycle_bin_files table. IF NOT EXISTS makes a second run
 * a no-op, and no exception is caught here.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.kernel.KernelLog.Logger;

/**
 * cloudfile的Migration
 */
/* package */ class Version25Upgrade extends DbMigration {
    private static final String TAG = "Version25";

    @Override
    public void doUpgrade(SQLiteDatabase db) {
        Logger.d(TAG, "upgradeToVer 25");
        createRecycleBinFilesTable(db);
    }

    private void createRecycleBinFilesTable(SQLiteDatabase db) {
        // fid, server_path and file_name are required. When an insert omits them, isdir and state
        // default to 0, and file_category and file_property default to -1. UNIQUE(fid) ON CONFLICT
        // REPLACE makes a second insert with the same fid overwrite the first, so the table holds
        // at most one row per fid.
        StringBuilder cmd = new StringBuilder().append("CREATE TABLE IF NOT EXISTS ")
                .append("recycle_bin_files")
                .append(" (")
                .append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("fid").append(" TEXT not null,")
                .append("server_path").append(" TEXT not null,")
                .append("file_name").append(" TEXT not null,")
                .append("isdir").append(" INTEGER NOT NULL DEFAULT 0,")
                .append("state").append(" INTEGER NOT NULL DEFAULT 0,")
                .append("file_category").append(" INTEGER NOT NULL DEFAULT ").append("-1,")
                .append("file_property").append(" INTEGER NOT NULL DEFAULT ").append("-1,")
                .append("parent_path").append(" TEXT,")
                .append("blocklist").append(" TEXT,")
                .append("file_md5").append(" TEXT,")
                .append("s3_handle").append(" TEXT,")
                .append("file_size").append(" INTEGER,")
                .append("server_ctime").append(" INTEGER,")
                .append("server_mtime").append(" INTEGER,")
                .append("client_ctime").append(" INTEGER,")
                .append("client_mtime").append(" INTEGER,")
                .append("small_thumb_url").append(" TEXT,")
                .append("large_thumb_url").append(" TEXT,")

                .append("UNIQUE(").append("fid")
                .append(") ON CONFLICT REPLACE")
                .append(")");

        db.execSQL(cmd.toString());
    }
}
