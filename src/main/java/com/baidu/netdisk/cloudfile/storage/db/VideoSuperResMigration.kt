/*
 * Adds a table that records, per file, whether video super resolution is supported, and rebuilds
 * the v_cloud_file_ext view to expose that flag. The view is dropped first and recreated last,
 * because CREATE VIEW IF NOT EXISTS would otherwise keep the old definition. The table and its
 * index are created before the view that joins them.
 */
package com.baidu.netdisk.cloudfile.storage.db

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.DbMigration

class VideoSuperResMigration : DbMigration() {
    override fun doUpgrade(database: SQLiteDatabase) {
        dropCloudFileExtView(database)
        createVideoSuperResTable(database)
        createVideoSuperResIndex(database)
        createCloudFileExtView(database)
    }

    private fun dropCloudFileExtView(database: SQLiteDatabase) {
        database.execSQL("DROP VIEW IF EXISTS v_cloud_file_ext")
    }

    private fun createVideoSuperResTable(database: SQLiteDatabase) {
        // UNIQUE(fid) ON CONFLICT REPLACE makes a second insert for the same fid replace the
        // earlier row, so each file has at most one row here.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS video_super_res_info(_id INTEGER PRIMARY KEY AUTOINCREMENT,fid TEXT NOT NULL,is_support_super_res INTEGER," +
                    "UNIQUE(fid) ON CONFLICT REPLACE);"
        )
    }

    private fun createVideoSuperResIndex(database: SQLiteDatabase) {
        database.execSQL("CREATE INDEX IF NOT EXISTS video_super_res ON video_super_res_info(fid) ")
    }

    private fun createCloudFileExtView(database: SQLiteDatabase) {
        // Both joins are LEFT JOINs, so every cachefilelist row appears even without extension or
        // super-res data, with those columns NULL. The view reads pl and file_sort_name, so those
        // columns must already exist on cachefilelist.
        database.execSQL(
            "CREATE VIEW IF NOT EXISTS v_cloud_file_ext AS " +
                    "SELECT cachefilelist._id, cachefilelist.fid, cachefilelist.server_path, cachefilelist.file_name, " +
                    "cachefilelist.isdir, cachefilelist.state, cachefilelist.file_category, cachefilelist.file_property, " +
                    "cachefilelist.parent_path, cachefilelist.blocklist, cachefilelist.file_md5, cachefilelist.s3_handle, " +
                    "cachefilelist.file_size, cachefilelist.server_ctime, cachefilelist.server_mtime, cachefilelist.client_ctime, " +
                    "cachefilelist.client_mtime, cachefilelist.is_my_shared_root_directory, cachefilelist.file_is_collection, " +
                    "cachefilelist.server_atime, cachefilelist.wp_file, cachefilelist.pl, cachefilelist.file_sort_name, " +
                    "cloud_file_ext.image_width, cloud_file_ext.image_height, cloud_file_ext.duration, cloud_file_ext.image_orientation, " +
                    "video_super_res_info.is_support_super_res " +
                    " FROM cachefilelist" +
                    " LEFT JOIN cloud_file_ext ON cachefilelist.server_path = cloud_file_ext.server_path" +
                    " LEFT JOIN video_super_res_info ON cachefilelist.fid = video_super_res_info.fid"
        )
    }
}
