/*
 * Builds and fills a full-text search table of cloud file names in a SQLite database.
 * createFileNameTable creates the fts5 virtual table and then fills it through syncFileNames.
 * syncFileNames can first clear the table, then hands off to insertFileNames. insertFileNames
 * reads fid and file_name from a caller-supplied cursor and writes one row per file, keyed by fid.
 * SQLite errors from the org.sqlite driver are rethrown as Android's SQLiteException, so callers
 * only handle the platform type.
 */
package com.baidu.netdisk.cloudfile.storage.db.searchfts

import android.database.Cursor

import com.baidu.netdisk.CrashReporter
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.asSequence
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.expect
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.successOrDefault

import org.sqlite.database.sqlite.SQLiteDatabase
import org.sqlite.database.sqlite.SQLiteException

/**
 * Tag passed to the crash reporter and SqliteErrorReporter for failures on this table.
 */
private const val fileNameTag = "FileName"

/**
 * Also used by SearchFtsProvider, which queries this table by name.
 */
const val TABLE_FILE_NAME_FTS = "cloud_file_name_fts"

@Tag("FTSTable")
class FtsTable : FtsTableBase() {

    /**
     * 创建文件名搜索表
     */
    fun createFileNameTable(db: SQLiteDatabase?, fileNameProvider: () -> Cursor?) {
        // A null database is skipped silently, so no table is created.
        if (db == null) {
            return
        }
        val result = expect {
            // IF NOT EXISTS makes repeated calls harmless for the schema; prefix='1 2 3 4 5' asks
            // fts5 for prefix indexes of lengths 1 to 5.
            db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS $TABLE_FILE_NAME_FTS USING fts5(file_name, tokenize='mars', prefix='1 2 3 4 5')")
            d("文件名全文搜索表创建成功")
            // With sync = false, existing rows are kept; rows whose fid is already present are
            // replaced by the insert.
            syncFileNames(db, sync = false, fileNameProvider = fileNameProvider)
        }
        when (result) {
            is Either.Left -> {
                val error = result.value
                // Only the malformed-database message goes to the crash and failure reporters;
                // every other error is just rethrown.
                if (error.message?.contains("database disk image is malformed") == true) {
                    CrashReporter().reportException(fileNameTag, error)
                    SqliteErrorReporter.reportSqliteFailure(error, fileNameTag, "create FileName")
                }
                if (error is SQLiteException) {
                    throw android.database.sqlite.SQLiteException(error.message)
                }
                throw error
            }
            is Either.Right -> d("onCreate")
        }
    }

    fun syncFileNames(writableDatabase: SQLiteDatabase?, sync: Boolean, fileNameProvider: () -> Cursor?) {
        // A closed database is treated like a missing one and nothing is written.
        if (writableDatabase == null || writableDatabase.isOpen.not()) {
            return
        }
        // With sync = true the table is wiped first, so files no longer returned by the provider
        // disappear; with false, rows are only added or replaced.
        if (sync) {
            deleteAllRows(writableDatabase, TABLE_FILE_NAME_FTS)
        }
        insertFileNames(writableDatabase, fileNameProvider)
    }

    /**
     * 批量插入/更新文件名
     */
    private fun insertFileNames(writableDatabase: SQLiteDatabase, function: () -> Cursor?) {
        val startTime = System.currentTimeMillis()
        val result = expect {
            // A null cursor means there is nothing to import.
            val cursor = function() ?: return
            // getColumnIndex gives -1 for a missing column, and reading column -1 then throws
            // inside the expect block.
            val fidColumn = cursor.getColumnIndex("fid")
            val fileNameColumn = cursor.getColumnIndex("file_name")
            expect {
                // use closes the cursor even when an insert throws.
                cursor.use {
                    val count = it.count
                    if (count > 0) {
                        // ROWID is set to fid, so file 42 always lives in row 42 and a renamed
                        // file replaces its old name instead of adding a second row.
                        it.asSequence().forEach { item ->
                            writableDatabase.execSQL("INSERT OR REPLACE INTO $TABLE_FILE_NAME_FTS(ROWID, file_name) values(?,?)", arrayOf<Any?>(item.getLong(fidColumn), item.getString(fileNameColumn)))
                        }
                    }
                    count
                }
            }.successOrDefault(-1)
        }
        when (result) {
            is Either.Left -> {
                val error = result.value
                // Unlike creation, every sync failure is reported before being rethrown.
                SqliteErrorReporter.reportSqliteFailure(error, fileNameTag, "sync")
                if (error is SQLiteException) {
                    throw android.database.sqlite.SQLiteException(error.message)
                }
                throw error
            }
            is Either.Right -> d("导文件列表数据耗时:${System.currentTimeMillis() - startTime}")
        }
    }
}
