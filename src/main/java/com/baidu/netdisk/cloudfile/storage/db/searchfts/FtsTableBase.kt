/*
 * Wraps SQLiteDatabase.execSQL for subclasses such as RecognitionFtsTable: one method runs any
 * SQL, and the other deletes every row of a named table.
 */
package com.baidu.netdisk.cloudfile.storage.db.searchfts

import com.torsavio.kotlin.extension.Tag
import org.sqlite.database.sqlite.SQLiteDatabase

@Tag("FTSTable")
open class FtsTableBase {

    /**
     * 执行Sql语句
     * @param sql 给定的sql语句
     */
    fun execSql(db: SQLiteDatabase, sql: String) {
        db.execSQL(sql)
    }

    /**
     * 清空指定表的数据
     */
    protected fun deleteAllRows(db: SQLiteDatabase, table: String) {
        db.execSQL("DELETE FROM $table")
    }
}
