/*
 * Replaces the recent-document view with one that also exposes cloudFile.file_is_collection,
 * keeping the same join, filters and grouping. The old view has to be dropped first. The create
 * statement uses IF NOT EXISTS, so against a database that still holds the earlier view it would
 * do nothing and the new column would never appear. doUpgrade therefore runs the drop before the
 * create.
 */
package com.baidu.netdisk.recent.common.migration

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.DbMigration
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.recent.common.contract.RecentContract2
import com.baidu.netdisk.recent.common.contract.table.RecentTableContract
import com.baidu.netdisk.recent.common.contract.view.RecentViewContract

class RecentDbUpgrade51: DbMigration() {
    override fun doUpgrade(database: SQLiteDatabase) {
        Logger2.d("common_recent", "升级到51！！！")
        // If the drop or the create throws, the error is logged and rethrown so the upgrade does
        // not complete.
        try {
            dropDocumentView(database)
            // 最近文档浏览
            createDocumentView(database)
        } catch (e: Exception) {
            Logger2.e("common_recent", e.message, e)
            throw e
        }
        Logger2.d("common_recent", "升级到51！！！ 成功了")
    }
    /**
     * 删除最近文档视图
     */
    private fun dropDocumentView(database: SQLiteDatabase) {
        // IF EXISTS keeps this from throwing when the view is absent, so the create step after it
        // still runs.
        val sql = "DROP VIEW IF EXISTS ${RecentViewContract.VIEW_CATEGORY_DOCUMENT}"
        database.execSQL(sql)
    }

    /**
     * Uses the same SQL as the earlier view except for the added file_is_collection column. Rows
     * still need file_category 4, op_type 1 to 3 and a matching fid in cachefilelist, and GROUP BY
     * fsid, op_type still collapses them to one row per pair.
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
                " cloudFile.is_my_shared_root_directory,"+
                " cloudFile.file_is_collection"+
                " FROM (${RecentTableContract.TABLE_OPERATION}) AS recent"+
                " INNER JOIN  cachefilelist AS cloudFile"+
                " ON recent.${RecentContract2.FSID} =  cloudFile. fid"+
                " WHERE recent.${RecentContract2.FILE_CATEGORY} = 4" +
                " AND (${RecentContract2.OP_TYPE} = 1 " +
                "OR ${RecentContract2.OP_TYPE} = 2 " +
                "OR ${RecentContract2.OP_TYPE} = 3) " +
                "GROUP BY ${RecentContract2.FSID},${RecentContract2.OP_TYPE}"
        // The SQL is logged before it runs, so a failing statement appears in the log ahead of the
        // error that doUpgrade logs and rethrows.
        Logger2.d("common_recent", "create view : $sql")
        database.execSQL(sql)
    }
}
