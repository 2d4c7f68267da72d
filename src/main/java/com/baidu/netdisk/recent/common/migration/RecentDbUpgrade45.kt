/*
 * Builds the recent-operation schema in one pass: a table of operation records, a view that joins
 * document-category records to the cachefilelist table, and three indexes on the operation table.
 * doUpgrade creates the table before the view and the indexes, so the indexes find the table they
 * are built on. Every statement uses IF NOT EXISTS, so running this step against a database that
 * already has these objects leaves them unchanged.
 */
package com.baidu.netdisk.recent.common.migration

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.DbMigration
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.recent.common.contract.RecentContract2
import com.baidu.netdisk.recent.common.contract.column.RecentColumns
import com.baidu.netdisk.recent.common.contract.table.RecentTableContract
import com.baidu.netdisk.recent.common.contract.view.RecentViewContract

class RecentDbUpgrade45: DbMigration() {
    override fun doUpgrade(database: SQLiteDatabase) {
        Logger2.d("common_recent", "升级到45！！！")
        // Any failure is logged and rethrown, so the upgrade fails instead of leaving a partial
        // schema behind.
        try {
            // 操作表
            createOperationTable(database)
            // 最近文档浏览
            createDocumentView(database)
            // 索引
            createIndexes(database)
        } catch (e: Exception) {
            Logger2.e("common_recent", e.message, e)
            throw e
        }
        Logger2.d("common_recent", "升级到45！！！ 成功了")
    }
    /**
     * 创建操作表
     */
    private fun createOperationTable(database: SQLiteDatabase) {
        // UNIQUE(op_id, fsid) ON CONFLICT REPLACE makes a second insert with the same pair delete
        // the old row and store the new one. For example, inserting op_id "a" with fsid 7 twice
        // leaves one row, which holds the later values and a new _id. c_time and m_time default to
        // 0 when omitted, and extra_info is the only data column that may be NULL.
        val sql = "CREATE TABLE IF NOT EXISTS ${RecentTableContract.TABLE_OPERATION} (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "${RecentContract2.OP_ID} TEXT NOT NULL," +
            "${RecentContract2.OP_TYPE} INTEGER NOT NULL," +
            "${RecentContract2.CLIENT_TYPE} TEXT NOT NULL," +
            "${RecentContract2.C_TIME} BIGINT NOT NULL DEFAULT 0," +
            "${RecentContract2.M_TIME} BIGINT NOT NULL DEFAULT 0," +
            "${RecentContract2.FSID} BIGINT NOT NULL," +
            "${RecentContract2.FILE_CATEGORY} INTEGER NOT NULL," +
            "${RecentContract2.EXTRA_INFO} TEXT,UNIQUE(${RecentContract2.OP_ID},${RecentContract2.FSID})" +
            " ON CONFLICT REPLACE" +
            ")"
        Logger2.d("common_recent", "create table : $sql")
        database.execSQL(sql)
    }

    /**
     * 创建最近文档视图
     */
    private fun createDocumentView(database: SQLiteDatabase) {
        // 最近文档
        val sql = "CREATE VIEW IF NOT EXISTS ${RecentViewContract.VIEW_CATEGORY_DOCUMENT} AS " +
                "SELECT " +
                " recent._id,"+
                " recent.${RecentContract2.OP_ID},"+
                " recent.${RecentContract2.OP_TYPE},"+
                " recent.${RecentContract2.CLIENT_TYPE},"+
                " recent.${RecentContract2.C_TIME},"+
                " recent.${RecentContract2.M_TIME},"+
                " recent.${RecentContract2.FSID},"+
                " recent.${RecentContract2.FILE_CATEGORY},"+
                " recent.${RecentContract2.EXTRA_INFO},"+
                " cloudFile.file_name,"+
                " cloudFile.isdir,"+
                " cloudFile.server_path,"+
                " cloudFile.parent_path,"+
                " cloudFile.file_size,"+
                " cloudFile.fid,"+
                " cloudFile.file_category,"+
                " cloudFile.file_property,"+
                " cloudFile.file_md5,"+
                " cloudFile.is_my_shared_root_directory"+
                " FROM (${RecentTableContract.TABLE_OPERATION}) AS recent"+
                " INNER JOIN  cachefilelist AS cloudFile"+
                " ON recent.${RecentContract2.FSID} =  cloudFile. fid"+
                " WHERE recent.${RecentContract2.FILE_CATEGORY} = 4" +
                " AND (${RecentContract2.OP_TYPE} = 1 " +
                "OR ${RecentContract2.OP_TYPE} = 2 " +
                "OR ${RecentContract2.OP_TYPE} = 3) " +
                "GROUP BY ${RecentContract2.FSID},${RecentContract2.OP_TYPE}"
        // The view keeps only rows with file_category 4 and op_type 1, 2 or 3, and the INNER JOIN
        // drops any operation whose fsid matches no fid in cachefilelist. GROUP BY fsid, op_type
        // gives one row per pair. The other columns are not aggregated, so SQLite takes their
        // values from a single row of each group.
        Logger2.d("common_recent", "create view : $sql")
        database.execSQL(sql)
    }

    /**
     * 创建一些索引
     */
    private fun createIndexes(database: SQLiteDatabase) {
        // Covers fsid, the column that the document view joins to cachefilelist on.
        val fsidSql =
            "CREATE INDEX IF NOT EXISTS ${RecentColumns.INDEX_FSID} ON ${RecentTableContract.TABLE_OPERATION}(${RecentContract2.FSID})"
        Logger2.d("common_recent", "create index : $fsidSql")
        database.execSQL(fsidSql)
        // Composite index in the same order as the view's filter: file_category first, then
        // op_type.
        val fileCategorySql =
            "CREATE INDEX IF NOT EXISTS ${RecentColumns.INDEX_FILE_CATEGORY} ON ${RecentTableContract.TABLE_OPERATION}(${RecentContract2.FILE_CATEGORY},${RecentContract2.OP_TYPE})"
        Logger2.d("common_recent", "create index : $fileCategorySql")
        database.execSQL(fileCategorySql)
        val mTimeSql =
            "CREATE INDEX IF NOT EXISTS ${RecentColumns.INDEX_MTIME} ON ${RecentTableContract.TABLE_OPERATION}(${RecentContract2.M_TIME})"
        Logger2.d("common_recent", "create index : $mTimeSql")
        database.execSQL(mTimeSql)
    }
}
