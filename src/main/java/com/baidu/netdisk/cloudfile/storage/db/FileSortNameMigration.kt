/*
 * Adds a file_sort_name TEXT column to the cachefilelist table and then an index on that column,
 * in that order, from doUpgrade.
 */
package com.baidu.netdisk.cloudfile.storage.db

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.DbMigration
import com.baidu.netdisk.db.TableBuilder

class FileSortNameMigration : DbMigration() {

    override fun doUpgrade(database: SQLiteDatabase) {
        addFileSortNameColumn(database, TableBuilder("cachefilelist"))
        // The index comes after the column because CREATE INDEX on a missing column fails. IF NOT
        // EXISTS lets this statement pass if the index is already there.
        createFileSortNameIndex(database)
    }

    private fun addFileSortNameColumn(database: SQLiteDatabase, table: TableBuilder) {
        table
            .addColumn("file_sort_name", "TEXT")
            .execute(database)
    }

    private fun updateFileSortName(database: SQLiteDatabase) {
        database.execSQL(
            "UPDATE cachefilelist SET file_sort_name = file_name WHERE file_name IS NOT NULL;"
        )
    }

    private fun createFileSortNameIndex(database: SQLiteDatabase) {
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS FILE_SORT_NAME ON cachefilelist(file_sort_name)"
        )
    }
}
