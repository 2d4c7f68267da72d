/*
 * Sends SQLite failures to the analytics event log, split by which SQLite build raised them.
 */
package com.baidu.netdisk.cloudfile.storage.db.searchfts

import com.baidu.netdisk.component.analytics.StatHelper
import com.torsavio.kotlin.extension.d
import org.sqlite.database.SQLException

object SqliteErrorReporter {
    const val DISK_IMAGE_MALFORMED_MESSAGE = "database disk image is malformed"
    fun reportSqliteFailure(throwable: Throwable, other1: String, other2: String, fileName : String? = null) {
        // Errors that are org.sqlite.database.SQLException count as custom SQLite; any other
        // throwable, including Android's SQLiteException, is logged as built-in.
        reportSqliteErrorDetail(throwable, throwable is SQLException, other1, other2, fileName)
    }

    @JvmStatic
    @JvmOverloads
    fun reportSqliteErrorDetail(throwable: Throwable, isCustomSqlite: Boolean, other1: String, other2: String, fileName: String? = null) {
        // The throwable's message, the two context strings and the file name become the event's
        // fields.
        StatHelper.logEvent(
            if (isCustomSqlite) "CUSTOM_SQLITE_FAILED2" else "BUILDIN_SQLITE_FAILED",
            throwable.message, other1, other2, fileName
        )
        d("上报了数据库错误统计" + isCustomSqlite + " " + other1 + " " + other2 + " " + fileName)
    }
}
