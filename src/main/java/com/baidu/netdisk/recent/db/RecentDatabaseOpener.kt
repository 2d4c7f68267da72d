/*
 * Builds the recent-operation schema when the database is first created and picks a migration step
 * for each upgrade version. onCreate creates the table, then the view over it, then three indexes
 * on it. The view also reads from cachefilelist. Every statement uses IF NOT EXISTS, so running it
 * again on an existing schema leaves that schema unchanged.
 */
package com.baidu.netdisk.recent.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.DbMigration
import com.baidu.netdisk.db.IDatabaseOpenable
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.recent.common.migration.RecentDbUpgrade45
import com.baidu.netdisk.recent.common.migration.RecentDbUpgrade51

/**
 * 最近访问DbOpenHelper
 *
 */
class RecentDatabaseOpener(context: Context) : IDatabaseOpenable {

    companion object{
        const val LOG_TAG = "common_recent"
    }
    override fun onCreate(db: SQLiteDatabase) {
        Logger2.d(LOG_TAG, "建表")
        // 创建操作记录表
        createOperationTable(db)
        // 创建视图
        createViewCategoryDocument(db)

        // 创建索引
        createIndexes(db)
        Logger2.d(LOG_TAG, "建表完成")
    }

    /**
     * 创建最近访问记录表
     *
     * @param database Database实例
     */
    private fun createOperationTable(database: SQLiteDatabase) {
        // UNIQUE(op_id, fsid) with ON CONFLICT REPLACE means inserting an existing op_id and fsid
        // pair deletes the old row and inserts the new one. The row then gets a new _id, and no
        // duplicate is kept.
        val sql: String =
            "CREATE TABLE IF NOT EXISTS common_recent_operation (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "op_id TEXT NOT NULL," +// 最近访问操作id
                    "op_type INTEGER NOT NULL," +// 操作类型
                    "client_type TEXT NOT NULL," +// 客户端类型
                    "c_time BIGINT NOT NULL DEFAULT 0," +// 创建时间
                    "m_time BIGINT NOT NULL DEFAULT 0," +// 修改时间
                    "fsid BIGINT NOT NULL," +// fs_id
                    "file_category INTEGER NOT NULL," +// 文件类型
                    "extra_info TEXT," + // 额外信息
                    "UNIQUE(op_id," +
                    "fsid) ON CONFLICT REPLACE)"// 冲突时替换原数据
        Logger2.d(LOG_TAG, "create table : " + sql)
        database.execSQL(sql)
    }

    /**
     * 创建按照文档类型分类的最近访问记录视图
     *
     * @param database Database实例
     */
    private fun createViewCategoryDocument(database: SQLiteDatabase) {
        // Keeps rows whose file_category is 4 and whose op_type is 1, 2 or 3, which are upload,
        // backup and view in RecentConstants. These rows are joined to cached files on fsid = fid.
        // GROUP BY fsid, op_type collapses repeats to one row, and SQLite picks which row's other
        // columns appear.
        val sql: String = "CREATE VIEW IF NOT EXISTS " +
                "common_recent_view_category_document AS " +
                "SELECT " +
                " recent._id, recent.op_id, recent.op_type, recent.client_type, recent.c_time, recent.m_time," +
                " recent.fsid, recent.file_category, recent.extra_info," +
                " cloudFile.file_name, cloudFile.isdir, cloudFile.server_path, cloudFile.parent_path," +
                " cloudFile.file_size, cloudFile.fid, cloudFile.file_category, cloudFile.file_property," +
                " cloudFile.file_md5, cloudFile.is_my_shared_root_directory, cloudFile.file_is_collection" +
                " FROM (common_recent_operation) AS recent " +
                "INNER JOIN  cachefilelist AS cloudFile ON recent.fsid = " + " cloudFile. fid" +
                " WHERE recent.file_category = 4 AND (op_type = 1 OR op_type = 2 OR op_type = 3)" +
                " GROUP BY fsid,op_type"
        Logger2.d(LOG_TAG, "create view : $sql")
        database.execSQL(sql)
    }

    /**
     * 创建最近访问表索引
     *
     * @param database Database实例
     */
    private fun createIndexes(database: SQLiteDatabase) {
        // Supports the view's join on fsid.
        var sql: String = "CREATE INDEX IF NOT EXISTS " +
                "common_recent_fsid ON " +
                "common_recent_operation(fsid)"
        Logger2.d(LOG_TAG, "create index : $sql")
        database.execSQL(sql)

        // This composite index matches the view's filter on file_category and op_type.
        sql = "CREATE INDEX IF NOT EXISTS " +
                "common_recent_file_category ON " +
                "common_recent_operation(file_category,op_type)"
        Logger2.d(LOG_TAG, "create index : $sql")
        database.execSQL(sql)

        sql = "CREATE INDEX IF NOT EXISTS " +
                "common_recent_mtime ON " +
                "common_recent_operation(m_time)"
        Logger2.d(LOG_TAG, "create index : $sql")
        database.execSQL(sql)
    }

    override fun getUpgradeStep(
        version: Int): DbMigration? {
        // Returns a migration for versions 45 and 52 only, and null for every other version.
        return when (version) {
            45 -> RecentDbUpgrade45()
            52 -> RecentDbUpgrade51()
            else -> null
        }
    }
}
