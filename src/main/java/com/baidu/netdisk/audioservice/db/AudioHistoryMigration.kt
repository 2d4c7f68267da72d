package com.baidu.netdisk.audioservice.db

import android.database.sqlite.SQLiteDatabase
import com.baidu.netdisk.db.DbMigration
import com.baidu.netdisk.db.TableBuilder

/**
 * Adds the three columns that audio_history_file_list lacks and indexes file_sort_name; every
 * step reuses one TableBuilder for that table.
 */
class AudioHistoryMigration : DbMigration() {

    override fun doUpgrade(db: SQLiteDatabase) {
        val tableBuilder = TableBuilder("audio_history_file_list")
        // Step 40 makes the table in its present shape, so these columns can be there already
        val columns = db.rawQuery("PRAGMA table_info(audio_history_file_list)", null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(cursor.getColumnIndexOrThrow("name")) else null }.toSet()
        }
        if ("file_sort_name" !in columns) addFileSortNameColumn(db, tableBuilder)
        if ("source_type" !in columns) addSourceTypeColumn(db, tableBuilder)
        if ("extra_data" !in columns) addExtraDataColumn(db, tableBuilder)
        createFileSortNameIndex(db)
    }

    private fun addFileSortNameColumn(db: SQLiteDatabase, tableBuilder: TableBuilder) {
        tableBuilder.addColumn("file_sort_name", "TEXT")
            .execute(db)
    }

    private fun addSourceTypeColumn(db: SQLiteDatabase, tableBuilder: TableBuilder) {
        tableBuilder.addColumn("source_type", "INTEGER")
            .execute(db)
        // existing rows get source type 15
        db.execSQL("UPDATE audio_history_file_list SET source_type=15")
    }

    private fun addExtraDataColumn(db: SQLiteDatabase, tableBuilder: TableBuilder) {
        tableBuilder.addColumn("extra_data", "TEXT")
            .execute(db)
    }

    /**
     * IF NOT EXISTS keeps a rerun from failing when the index is already there.
     */
    private fun createFileSortNameIndex(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE INDEX IF NOT EXISTS FILE_SORT_NAME ON audio_history_file_list" +
                    "(file_sort_name)"
        )
    }

}
