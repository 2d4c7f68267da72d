/*
 * Opens a per-user SQLite database holding two full-text search tables, one for file names and one
 * for recognition results. The two cursor-returning lambdas given at construction are handed to
 * the tables when the schema is created, and handed again by rebuildTables with a true flag. The
 * bulk insert methods append caller-supplied value tuples to fixed INSERT OR REPLACE statements
 * and run them on the writable database.
 */
package com.baidu.netdisk.cloudfile.storage.db.searchfts

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import com.baidu.netdisk.component.base.provider.CustomSqliteHelper
import com.baidu.netdisk.db.IUpgradableCustom
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.w
import org.sqlite.database.sqlite.SQLiteDatabase

@Tag("SearchFtsDatabase")
class SearchFtsDatabase(context: Context?,
                        userinfo: String?,
                        private val fileNameProvider: () -> Cursor?,
                        private val recognitionProvider: () -> Cursor?)
    : CustomSqliteHelper(context, getDatabaseName(userinfo), FTS_DATABASE_VERSION) {

    private val fileNameFtsTable = FtsTable()
    private val recognitionFtsTable = RecognitionFtsTable()


    /**
     * Returns null, so no custom upgrade steps are supplied to the helper.
     */
    override fun getUpgradableCustom(): IUpgradableCustom? {
        return null
    }

    override fun onCreateSchema(database: SQLiteDatabase) {
        d("create")
        fileNameFtsTable.createFileNameTable(database, fileNameProvider)
        recognitionFtsTable.createTable(database, recognitionProvider)
    }

    fun rebuildTables() {
        fileNameFtsTable.syncFileNames(writableDatabase, true, fileNameProvider)
        recognitionFtsTable.rebuildTable(writableDatabase, true, recognitionProvider)
    }

    /**
     * Reads only the first element's FTS_SQL string and appends it after the fixed VALUES prefix,
     * so that string must already hold every (rowid, name) tuple. Returns the elapsed
     * milliseconds, even when the writable database is null. Returns 0 when the key is absent. An
     * empty array throws on the index.
     */
    fun bulkInsertFileNames(values: Array<out ContentValues>): Long {
        val insertSql = values[0].getAsString("FTS_SQL")
        insertSql?.run {
            val start = System.currentTimeMillis()
            writableDatabase?.run {
                fileNameFtsTable.execSql(this, INSERT_FILE_NAME_SQL + insertSql)
                d("bulkInsertName success") ?: w("数据库空")
            } ?: w("数据库空")
            return System.currentTimeMillis() - start
        }
        return 0L
    }

    /**
     * Builds one statement for all rows, for example two items give VALUES
     * ('a',1,'x'),('b',2,'y').
     */
    fun bulkInsertRecognitions(values: Array<out ContentValues>) {
        val recognitionSB = StringBuilder()
        recognitionSB.append("INSERT OR REPLACE INTO content_recognition_fts (fid,operator_id,recognition_result) VALUES ")
        for (index in values.indices) {
            recognitionSB.append("('")
            val item = values[index]
            // Single quotes are doubled so the id cannot end its SQL literal early
            recognitionSB.append(d(item.getAsString("fid"))?.replace("'", "''"))
            recognitionSB.append("',")
            val operatorId = d(item.getAsInteger("operator_id"))
            recognitionSB.append(operatorId)
            recognitionSB.append(",")
            // sqlEscapeString wraps the text in single quotes and doubles any quotes inside it, so
            // no extra quoting is added here.
            recognitionSB.append(d(item.getAsString("recognition_result").run {
                DatabaseUtils.sqlEscapeString(this)
            }))
            recognitionSB.append(")")
            // A comma separates tuples and is skipped after the last one, which keeps the VALUES
            // list valid.
            if (index != values.size - 1) {
                recognitionSB.append(",")
            }
        }
        writableDatabase?.run {
            recognitionFtsTable.execSql(this, recognitionSB.toString())
            d("bulkInsert recognition success") ?: w("数据库空")
        } ?: w("数据库空")
    }
}

private const val DATABASE_NAME = "search_fts.db"
private const val FTS_DATABASE_VERSION = 1
/**
 * The trailing space lets callers append the tuple list directly.
 */
private const val INSERT_FILE_NAME_SQL = "INSERT OR REPLACE INTO cloud_file_name_fts (ROWID , file_name) VALUES "

/**
 * The user id is used as a plain prefix, so "123" gives "123search_fts.db". A null id gives
 * "nullsearch_fts.db".
 */
private fun getDatabaseName(userId: String?): String {
    return "${userId}${DATABASE_NAME}"
}
