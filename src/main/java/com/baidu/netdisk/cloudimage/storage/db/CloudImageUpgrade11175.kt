/*
 * Schema step that creates the image_poi table, then adds a formatted_address TEXT column to
 * cloud_image_files.
 */
package com.baidu.netdisk.cloudimage.storage.db

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.IVersion
import com.baidu.netdisk.db.TableBuilder
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e

/**
 * 新增 image_poi 表，cloud_image_files 新增一列 formatted_address
 */
class CloudImageUpgrade11175 : IVersion {

    /**
     * 版本升级
     * @param database 数据连接
     */
    override fun upgrade(database: SQLiteDatabase) {
        // Both steps share one try; a failure is logged and passed on, so the upgrade is not
        // treated as done.
        try {
            // The table is created first. If that throws, the column is never added, and the error
            // goes to the catch and is rethrown.
            createImagePoiTable(database)
            addFormattedAddressColumn(database)
            "11.17.5版本，云图数据库升级操作完成".d()
        } catch (throwable: Throwable) {
            ("11.17.5版本，云图数据库升级失败!  " + throwable.message).e()
            throw throwable
        }
    }

    private fun createImagePoiTable(database: SQLiteDatabase) {
        val sqlBuilder = StringBuilder()
        // UNIQUE(fs_id,poi_tag) ON CONFLICT REPLACE keeps at most one row per file and tag. For
        // example, inserting fs_id 7 with tag "a" twice deletes the first row and stores the
        // second with a new _id. IF NOT EXISTS skips creation when the table is already there.
        sqlBuilder.append("CREATE TABLE IF NOT EXISTS image_poi(")
                .append("_id INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append("fs_id INTEGER,")
                .append("poi_tag TEXT NOT NULL,")
                .append("poi_name TEXT,")
                .append("poi_addr TEXT,")
                .append("poi_distance TEXT,")
                .append("poi_direction TEXT,")
                .append("UNIQUE(fs_id,poi_tag) ON CONFLICT REPLACE);")
        database.execSQL(sqlBuilder.toString())
    }

    private fun addFormattedAddressColumn(database: SQLiteDatabase) =
            TableBuilder("cloud_image_files")
                    .addColumn("formatted_address", "TEXT")
                    .execute(database)

}
