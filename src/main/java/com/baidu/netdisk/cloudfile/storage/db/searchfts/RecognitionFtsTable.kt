/*
 * Creates the content_recognition_fts full-text table and copies rows into it from a cursor that
 * the caller supplies. createTable runs the CREATE statement and then rebuildTable, which may
 * clear old rows before insertRecognitionRows copies recognition_result, fid and operator_id row
 * by row. Both createTable and the insert step catch errors into an Either and rethrow any
 * failure. An org.sqlite SQLiteException is rethrown as Android's SQLiteException with the same
 * message.
 */
package com.baidu.netdisk.cloudfile.storage.db.searchfts

import android.database.Cursor
import com.baidu.netdisk.CrashReporter
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.asSequence
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault
import com.torsavio.kotlin.extension.fp.Either
import org.sqlite.database.sqlite.SQLiteDatabase
import org.sqlite.database.sqlite.SQLiteException

/**
 * 内容理解全文搜索表
 */
@Tag("FTSTable")
class RecognitionFtsTable : FtsTableBase() {
    /**
     * @param db 数据库实例
     * @param recognitionProvider 获取cursor的回调函数
     */
    fun createTable(db: SQLiteDatabase?, recognitionProvider : () -> Cursor?) {
        // A null db makes the call a no-op: no table is created and the provider is never invoked.
        db?.run {
            val result = try {
                // Only recognition_result is indexed, since fid and operator_id are UNINDEXED;
                // prefix='1 2 3 4 5' asks FTS5 for prefix indexes of one to five characters.
                execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS content_recognition_fts USING fts5(recognition_result,fid UNINDEXED,operator_id UNINDEXED, tokenize='mars', prefix='1 2 3 4 5')")
                d("内容理解全文搜索表创建成功")
                // Fills the table right after creation without deleting first; an exception from
                // the fill lands in the catch below and fails the whole create.
                rebuildTable(this, false, recognitionProvider)
                success(Unit)
            } catch (throwable: Throwable) {
                e(throwable)
                failure(throwable)
            }
            when (result) {
                is Either.Left -> {
                    val throwable = result.value
                    // Only a message containing the malformed-image text is reported, to both
                    // CrashReporter and the SQLite stats event; any other failure is just rethrown
                    // below.
                    if (throwable.message?.contains(SqliteErrorReporter.DISK_IMAGE_MALFORMED_MESSAGE) == true) {
                        CrashReporter().reportException("recognition", throwable)
                        SqliteErrorReporter.reportSqliteFailure(
                            throwable,
                            "recognition",
                            "create recognition"
                        )
                    }
                    // 将自定义sqlite的异常转换为系统的SQLiteException抛出
                    if (throwable is SQLiteException) {
                        throw android.database.sqlite.SQLiteException(throwable.message)
                    }
                    throw throwable
                }
                is Either.Right -> d("onCreate")
            }
        }
    }

    /**
     * 重建内容识别全本搜索表
     */
    fun rebuildTable(
        db: SQLiteDatabase?,
        needDeleteFirst: Boolean,
        recognitionProvider: () -> Cursor?
    ) {
        db?.run {
            if (isOpen) {
                // Pass true when rebuilding an existing table, so that old rows are removed before
                // the provider's rows are inserted again.
                if (needDeleteFirst) {
                    deleteAllRows(db, RecognitionTableNames.RECOGNITION_TABLE)
                }
                db.insertRecognitionRows(recognitionProvider)
            }
        }
    }

    /**
     * 向搜索表中插入内容识别表数据
     */
    private fun SQLiteDatabase.insertRecognitionRows(recognitionProvider: () -> Cursor?) {
        val startTime = System.currentTimeMillis()
        val result = try {
            // A null cursor returns from the whole method, with no insert, no timing log and no
            // error report.
            val cursor = recognitionProvider() ?: return
            val recognitionResultCol = cursor.getColumnIndex("recognition_result")
            val fidCol = cursor.getColumnIndex("fid")
            val operatorIdCol = cursor.getColumnIndex("operator_id")
            // Errors raised while reading or inserting rows are logged and kept by this inner try,
            // so they do not reach the outer failure path or its report.
            val insertResult = try {
                success(cursor.use {
                    val count = it.count
                    if (count > 0) {
                        it.asSequence().forEach { row ->
                            val recognitionResult = row.getString(recognitionResultCol)
                            val fid = row.getString(fidCol)
                            val operatorId = row.getInt(operatorIdCol)
                            execSQL(
                                "INSERT OR REPLACE INTO content_recognition_fts(recognition_result, fid, operator_id) VALUES(?, ?, ?)",
                                arrayOf(recognitionResult, fid, operatorId)
                            )
                        }
                    }
                    count
                })
            } catch (throwable: Throwable) {
                e(throwable)
                failure(throwable)
            }
            insertResult.successOrDefault(-1)
            success(d("导内容识别表数据耗时:" + (System.currentTimeMillis() - startTime)))
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
        // A failure that reaches here, such as an exception from the provider, is reported with
        // the step name fill and then rethrown.
        when (result) {
            is Either.Left -> {
                val throwable = result.value
                SqliteErrorReporter.reportSqliteFailure(
                    throwable,
                    "recognition",
                    "fill"
                )
                if (throwable is SQLiteException) {
                    throw android.database.sqlite.SQLiteException(throwable.message)
                }
                throw throwable
            }
            is Either.Right -> Unit
        }
    }
}
