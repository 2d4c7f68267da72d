/*
 * Creates tables for share links, the files in each share and per-file notice counts. It then
 * builds a view that pairs each shared file with its share. Each table uses IF NOT EXISTS, so the
 * statements can rerun. Each also has a UNIQUE ... ON CONFLICT REPLACE key, so re-inserting a key
 * overwrites the old row. The view is created after the tables because it reads from two of them.
 */
package com.baidu.netdisk.cloudp2p.provider

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.IVersion
import com.baidu.netdisk.db.TableBuilder
import com.baidu.netdisk.db.ViewBuilder

/**
 * 创建分享文件关系表和分享列表
 */
class ShareLinkViewsUpgrade: IVersion {
    override fun upgrade(database: SQLiteDatabase) {
        createShareTables(database)
        createSharePathView(database, "v_share_path_share_list")
    }

    /**
     * Keys: share_link_list is unique on share_id, share_link_file on the pair (share_id, sfsid),
     * and share_link_file_notice on fsid. For example, inserting share 7 with sfsid a twice keeps
     * one row, while share 7 with sfsid a and b keeps two.
     */
    private fun createShareTables(database: SQLiteDatabase) {
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS share_link_list (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "ctime BIGINT," +
                        "diff_record_type INTEGER," +
                        "dtime BIGINT," +
                        "expired_time BIGINT," +
                        "expired_type INTEGER," +
                        "fs_ids_and_paths TEXT ," +
                        "mtime BIGINT," +
                        "share_id INTEGER NOT NULL ," +
                        "sharetype INTEGER," +
                        "status INTEGER," +
                        "status_tips TEXT ," +
                        "short_link TEXT ," +
                        "typical_category INTEGER," +
                        "public INTEGER," +
                        "is_new INTEGER," +
                        "typical_path TEXT," +
                        "UNIQUE(share_id) ON CONFLICT REPLACE)")

        database.execSQL(
                "CREATE TABLE IF NOT EXISTS share_link_file (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "share_id INTEGER NOT NULL ," +
                        "sfsid TEXT ," +
                        "share_server_path TEXT NOT NULL ," +
                        "status INTEGER NOT NULL ," +
                        "expired_time BIGINT NOT NULL," +
                        " UNIQUE(share_id, " +
                        "sfsid) ON CONFLICT REPLACE)")

        database.execSQL(
                "CREATE TABLE IF NOT EXISTS share_link_file_notice (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "fsid TEXT ," +
                        "file_notices BIGINT NOT NULL DEFAULT 0," +
                        " UNIQUE(fsid) ON CONFLICT REPLACE)")
    }

    // 该视图用来让分享列表查出分享文件的信息
    private fun createSharePathView(database: SQLiteDatabase, viewName: String) {
        // share_id, expired_time and status exist in both joined tables, so they are qualified to
        // take share_link_list's values. share_server_path is the only column taken from
        // share_link_file.
        val shareSharePathColumns = arrayOf(
                "share_link_list.share_id",
                "ctime",
                "diff_record_type",
                "dtime",
                "share_link_list.expired_time",
                "expired_type",
                "fs_ids_and_paths",
                "mtime",
                "share_link_list.status",
                "status_tips",
                "typical_category",
                "typical_path",
                "public",
                "short_link",
                "is_new",
                "share_server_path")

        // share_link_file is the base table, and share_id is unique in share_link_list, so each
        // file row meets at most one share row. A share with three file rows appears three times
        // in the view, once per share_server_path.
        val joinShareFile = TableBuilder("share_link_file")
                .join("share_link_list")
                .on("share_link_list.share_id = share_link_file.share_id")

        ViewBuilder(viewName)
                .selectColumns(shareSharePathColumns)
                .from(joinShareFile)
                .create(database)
    }
}
