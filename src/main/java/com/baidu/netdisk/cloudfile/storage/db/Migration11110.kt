/*
 * Adds a nullable TEXT column real_category to cachefilelist and rebuilds the v_cachefilelist view
 * to expose it. The order in doUpgrade matters: the column has to exist before the view's SELECT
 * names it. The view LEFT JOINs cachefilelist to download_tasks on server_path = remote_url. Files
 * without a download task still appear, with file_download_state and is_local_delete NULL.
 */
package com.baidu.netdisk.cloudfile.storage.db

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.DbMigration
import com.baidu.netdisk.db.TableBuilder

/**
 * 增加real_category字段
 */
class Migration11110 : DbMigration() {

    override fun doUpgrade(database: SQLiteDatabase) {
        addRealCategoryColumn(database)
        // An existing v_cachefilelist is dropped first, so the recreated view includes the new column.
        database.execSQL("DROP VIEW IF EXISTS v_cachefilelist")
        // The view also lists wp_file, pl, tkbind_id and file_sort_name, so this statement fails
        // if cachefilelist lacks any of those columns at this point.
        createCloudFileView(database)
    }

    // 为cachefilelist 表增加real_category字段
    private fun addRealCategoryColumn(db: SQLiteDatabase) {
        TableBuilder("cachefilelist")
            .addColumn("real_category", "TEXT")
            .execute(db)
    }

    // 重新创建视图v_cachefilelist
    private fun createCloudFileView(db: SQLiteDatabase) = db.execSQL(
        "CREATE VIEW IF NOT EXISTS v_cachefilelist AS " +
                "SELECT cachefilelist._id, " +
                "cachefilelist.fid, " +
                "cachefilelist.server_path, " +
                "cachefilelist.file_name, " +
                "cachefilelist.isdir, " +
                "cachefilelist.state, " +
                "cachefilelist.file_category, " +
                "cachefilelist.file_property, " +
                "cachefilelist.parent_path, " +
                "cachefilelist.blocklist, " +
                "cachefilelist.file_md5, " +
                "cachefilelist.s3_handle, " +
                "cachefilelist.file_size, " +
                "cachefilelist.server_ctime, " +
                "cachefilelist.server_mtime, " +
                "cachefilelist.client_ctime, " +
                "cachefilelist.client_mtime, " +
                "cachefilelist.is_my_shared_root_directory, " +
                "cachefilelist.file_is_collection, " +
                "cachefilelist.server_atime, " +
                "cachefilelist.wp_file, " +
                "cachefilelist.pl, " +
                "cachefilelist.tkbind_id, " +
                "cachefilelist.file_sort_name, " +
                "cachefilelist.real_category, " +
                "download_tasks.state AS file_download_state, " +
                "download_tasks.is_local_delete " +
                "FROM cachefilelist " +
                "LEFT JOIN download_tasks " +
                "ON cachefilelist.server_path = " +
                "download_tasks.remote_url"
    )

    companion object {
        const val TAG = "Version11110"
    }
}
