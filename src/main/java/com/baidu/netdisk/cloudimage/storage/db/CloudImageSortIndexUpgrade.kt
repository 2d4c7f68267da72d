/*
 * Upgrade step that adds a file_sort_name TEXT column to cloud_image_files, then indexes both
 * file_name and file_sort_name. The column must be added first, because the second index refers to
 * it.
 */
package com.baidu.netdisk.cloudimage.storage.db

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.IVersion
import com.baidu.netdisk.db.TableBuilder

/**
 * 新增云图排序字段
 */
class CloudImageSortIndexUpgrade : IVersion {

    override fun upgrade(database: SQLiteDatabase) {
        addSortNameColumnAndIndexes(database)
    }

    private fun addSortNameColumnAndIndexes(database: SQLiteDatabase) {
        TableBuilder("cloud_image_files")
                .addColumn("file_sort_name", "TEXT")
                .execute(database)

        var sqlBuilder = StringBuilder()
        // Builds "CREATE INDEX IF NOT EXISTS file_name_index ON cloud_image_files(file_name)". IF
        // NOT EXISTS turns a repeat run into a no-op.
        sqlBuilder.append("CREATE INDEX IF NOT EXISTS ")
                .append("file_name")
                .append("_index ON ")
                .append("cloud_image_files")
                .append("(")
                .append("file_name")
                .append(")")
        database.execSQL(sqlBuilder.toString())

        // A new builder is needed here; appending to the old one would join both statements into
        // one string.
        sqlBuilder = StringBuilder()
        sqlBuilder.append("CREATE INDEX IF NOT EXISTS ")
                .append("file_sort_name")
                .append("_index ON ")
                .append("cloud_image_files")
                .append("(")
                .append("file_sort_name")
                .append(")")
        database.execSQL(sqlBuilder.toString())
    }
}
