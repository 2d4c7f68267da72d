/*
 * Opens a per-account SQLite database of upload tasks and album backup records, and on first
 * creation builds its tables, views, trigger and indexes, then copies existing rows in. onCreate
 * runs createSchema first and imports only when that returned true and a context exists; the
 * import queries two content URIs and replays each row as a literal INSERT statement. Deleting
 * from upload_tasks feeds deleted_upload_tasks through a trigger, and three views split
 * upload_tasks by state. Version upgrades are delegated to UploadUpgradeProvider.
 */
package com.baidu.netdisk.transfer.storage.db.upload

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import com.baidu.netdisk.common.db.base.AccountManager
import com.baidu.netdisk.db.DatabaseOpenHelper
import com.baidu.netdisk.db.IUpgradable
import com.baidu.netdisk.transfer.storage.db.DateExpressions
import com.baidu.netdisk.transfer.storage.db.TransferContract
import com.torsavio.kotlin.database.extension.toCursor
import com.torsavio.kotlin.extension.Logger
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.asSequence
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault

/**
 * 上传数据库
 */
@Tag("UploadTaskDatabase")
class UploadTaskDatabase(
    private val context: Context?,
    userinfo: String?
) : DatabaseOpenHelper(context, "$userinfo" + "upload_task.db", null, 3) {

    /**
     * The file name is userinfo prefixed to upload_task.db, so a null userinfo gives
     * nullupload_task.db; the version passed, 3, is the highest step UploadUpgradeProvider maps.
     */
    override fun getUpgradable(): IUpgradable = UploadUpgradeProvider()

    override fun onCreate(db: SQLiteDatabase?) {
        // Import happens only after a fully successful schema build; a null database or a failed
        // build skips it, and without a context no content query can be made.
        if (db?.let { createSchema(it) }.d("创建数据库") == true && context != null) {
            // 建库后将已有的上传任务和相册备份记录导入新库
            try {
                // The account token goes URL-encoded into a bduss query parameter, giving
                // BASE_URI/uploadtasks?bduss=<encoded token>.
                val bduss = AccountManager.getInstance().getBduss()
                val uploadTaskUri = TransferContract.BASE_URI.buildUpon()
                    .appendPath("uploadtasks")
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build()
                // A null cursor skips this import; cursor.use closes the cursor even when a row
                // throws.
                uploadTaskUri.toCursor(context)?.let { cursor ->
                    cursor.count.d("count1")
                    try {
                        cursor.use {
                            // The count check means an empty result inserts nothing and just
                            // closes the cursor.
                            if (cursor.count > 0) {
                                cursor.asSequence().forEach { row ->
                                    val index = row.getColumnIndex("upload_id")
                                    var id: String? = if (row.isNull(index)) null else row.getString(index)
                                    // upload_id is quoted by hand so a missing id stays the bare
                                    // SQL literal null, while a present one gets its quotes
                                    // doubled: O'Brien becomes 'O''Brien'.
                                    if (id != null) {
                                        id = "'" + id.replace("'", "''") + "'"
                                    }
                                    if (db != null) {
                                        // Values are spliced into the SQL text: text columns are
                                        // wrapped in quotes with inner quotes doubled, and a null
                                        // number appends as the word null, so a NULL size gives
                                        // ...,null,... and stores NULL.
                                        val insertSql = StringBuilder()
                                            .append("INSERT INTO upload_tasks (")
                                            .append("type,")
                                            .append("local_url,")
                                            .append("remote_url,")
                                            .append("size,")
                                            .append("state,")
                                            .append("offset_size,")
                                            .append("date,")
                                            .append("extra_info_num,")
                                            .append("priority,")
                                            .append("is_visible,")
                                            .append("transmitter_type,")
                                            .append("need_override,")
                                            .append("quality,")
                                            .append("upload_id,")
                                            .append("rate")
                                            .append(") values(")
                                            .append(row.getIntOrNull(row.getColumnIndex("type")))
                                            .append(",'")
                                            .append(row.getStringOrNull(row.getColumnIndex("local_url"))?.replace("'", "''"))
                                            .append("','")
                                            .append(row.getStringOrNull(row.getColumnIndex("remote_url"))?.replace("'", "''"))
                                            .append("',")
                                            .append(row.getLongOrNull(row.getColumnIndex("size")))
                                            .append(',')
                                            .append(row.getIntOrNull(row.getColumnIndex("state")))
                                            .append(',')
                                            .append(row.getLongOrNull(row.getColumnIndex("offset_size")))
                                            .append(',')
                                            .append(row.getLongOrNull(row.getColumnIndex("date")))
                                            .append(',')
                                            .append(row.getIntOrNull(row.getColumnIndex("extra_info_num")))
                                            .append(',')
                                            .append(row.getIntOrNull(row.getColumnIndex("priority")))
                                            .append(',')
                                            .append(row.getIntOrNull(row.getColumnIndex("is_visible")))
                                            .append(",'")
                                            .append(row.getStringOrNull(row.getColumnIndex("transmitter_type"))?.replace("'", "''"))
                                            .append("',")
                                            .append(row.getIntOrNull(row.getColumnIndex("need_override")))
                                            .append(',')
                                            .append(row.getIntOrNull(row.getColumnIndex("quality")))
                                            .append(',')
                                            .append(id)
                                            .append(',')
                                            .append(row.getLongOrNull(row.getColumnIndex("rate")))
                                            .append(')')
                                            .toString().d("insert").also {
                                                // Each statement runs at once and on its own; a
                                                // throw from any row, such as a NOT NULL violation
                                                // on state, ends this cursor's loop and is logged
                                                // below.
                                                it.run(db::execSQL)
                                            }
                                    }
                                }
                            }
                        }
                    } catch (error: Throwable) {
                        // Caught per cursor, so a failed task import still lets the album import
                        // run.
                        error.e()
                    }
                }
                // buildUpon keeps the bduss query, so this queries
                // BASE_URI/uploadtasks/album?bduss=<encoded token>.
                val insertSqlAlbum = uploadTaskUri.buildUpon().appendPath("album").build()
                insertSqlAlbum.toCursor(context).d()?.let { c ->
                    c.count.d("count3")
                    try {
                        c.use {
                            if (c.count > 0) {
                                // Each album row becomes one INSERT, with local_url and remote_url
                                // quoted and size and date spliced as numbers or null.
                                c.asSequence().forEach { row ->
                                    if (db != null) {
                                        // Only four columns are copied; UNIQUE(local_url) makes a
                                        // repeated local path throw, which stops the rest of this
                                        // cursor's rows.
                                        val insertSql = StringBuilder()
                                            .append("INSERT INTO album_backup (")
                                            .append("local_url,")
                                            .append("remote_url,")
                                            .append("size,")
                                            .append("date")
                                            .append(") values(")
                                            .append('\'')
                                            .append(row.getStringOrNull(row.getColumnIndex("local_url"))?.replace("'", "''"))
                                            .append("','")
                                            .append(row.getStringOrNull(row.getColumnIndex("remote_url"))?.replace("'", "''"))
                                            .append("',")
                                            .append(row.getLongOrNull(row.getColumnIndex("size")))
                                            .append(',')
                                            .append(row.getLongOrNull(row.getColumnIndex("date")))
                                            .append(')')
                                            .toString().d("insert").also { sql ->
                                                sql.run(db::execSQL)
                                            }
                                    }
                                }
                            }
                        }
                    } catch (error: Throwable) {
                        error.e()
                    }
                }
            } catch (error: Throwable) {
                // Errors outside the per-cursor handlers are rethrown only when Logger.enable is
                // set; otherwise onCreate returns with the schema built but no imported rows.
                error.e()
                if (Logger.enable) {
                    throw error
                }
            }
        }
    }

    /**
     * Returns true only if tables, views, trigger and indexes are all created without a throw; a
     * throw is logged and yields the false default. Tables come first because every later
     * statement refers to them.
     */
    private fun createSchema(database: SQLiteDatabase): Boolean {
        return try {
            createTables(database)
            createViews(database)
            createTriggers(database)
            createIndexes(database)
            true.success()
        } catch (error: Throwable) {
            error.e()
            error.failure()
        }
            .successOrDefault(false)
    }

    private fun createTables(database: SQLiteDatabase) {
        // Both date columns take their default from this one DateExpressions instance.
        val de = DateExpressions()
        // Every schema statement uses IF NOT EXISTS, so running the build against a file that
        // already has these objects does not fail.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS upload_tasks("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "type INTEGER NOT NULL,"
                    + "local_url TEXT NOT NULL,"
                    + "remote_url TEXT NOT NULL,"
                    + "size INTEGER,"
                    + "state INTEGER NOT NULL,"
                    + "offset_size INTEGER NOT NULL DEFAULT 0,"
                    + "date  BIGINT NOT NULL DEFAULT " + de.currentTimeExpression() + ","
                    + "extra_info_num INTEGER NOT NULL DEFAULT 0,"
                    + "priority INTEGER NOT NULL DEFAULT 0,"
                    + "is_visible BOOLEAN NOT NULL DEFAULT 1,"
                    + "transmitter_type TEXT NOT NULL DEFAULT upload,"
                    + "need_override INTEGER,"
                    + "quality INTEGER,"
                    + "upload_id TEXT,"
                    + "rate BIGINT NOT NULL DEFAULT 0"
                    + ")"
        )
        // The trigger supplies _id from the deleted upload_tasks row, and is_delete_file falls
        // back to 0 since the trigger does not set it.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS deleted_upload_tasks("
                    + "_id INTEGER PRIMARY KEY,"
                    + "local_url TEXT NOT NULL,"
                    + "is_delete_file BOOLEAN NOT NULL DEFAULT 0"
                    + ")"
        )
        // local_url is unique, so a second insert with the same path fails instead of adding a
        // duplicate row.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS album_backup("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "local_url TEXT NOT NULL,"
                    + "remote_url TEXT NOT NULL,"
                    + "size INTEGER,"
                    + "date  BIGINT NOT NULL DEFAULT " + de.currentTimeExpression() + ","
                    + " UNIQUE(local_url)"
                    + ")"
        )
    }

    private fun createViews(database: SQLiteDatabase) {
        // Processing view: rows whose state is 100, 104 or 105, with progress, priority, rate and
        // upload_id columns; a state outside the four values used by these views appears in none
        // of them.
        database.execSQL(
            "CREATE VIEW IF NOT EXISTS v_uploadload_processing_tasks AS " +
                "SELECT _id," +
                "state," +
                "offset_size," +
                "size," +
                "priority," +
                "date," +
                "need_override," +
                "local_url," +
                "rate," +
                "quality," +
                "upload_id" +
                " FROM upload_tasks WHERE " +
                "state=100 OR " +
                "state=104 OR " +
                "state=105"
        )
        // Finished view covers state 110 only and exposes remote_url but not upload_id.
        database.execSQL(
            "CREATE VIEW IF NOT EXISTS v_upload_finished_tasks AS " +
                "SELECT _id," +
                "local_url," +
                "size," +
                "date," +
                "remote_url" +
                " FROM upload_tasks WHERE " +
                "state=110"
        )
        // Failed view covers state 106 and keeps extra_info_num, type and upload_id.
        database.execSQL(
            "CREATE VIEW IF NOT EXISTS v_upload_failed_tasks AS " +
                "SELECT _id," +
                "extra_info_num," +
                "local_url," +
                "remote_url," +
                "need_override," +
                "type," +
                "quality," +
                "upload_id" +
                " FROM upload_tasks WHERE " +
                "state=106"
        )
    }

    private fun createTriggers(database: SQLiteDatabase) {
        // After each deleted upload_tasks row, records its _id and local_url in
        // deleted_upload_tasks, the table the version 2 upgrade step empties.
        database.execSQL(
            "CREATE TRIGGER IF NOT EXISTS uploadtask_delete " +
                "AFTER DELETE ON upload_tasks " +
                "FOR EACH ROW " +
                "BEGIN " +
                "INSERT INTO deleted_upload_tasks(" +
                "_id,local_url) VALUES(old._id,old.local_url); " +
                "END;"
        )
    }

    private fun createIndexes(database: SQLiteDatabase) {
        // Indexes the state column that every view filters on.
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS upload_task_state " +
                "ON upload_tasks" +
                "(state)"
        )
        // Indexes the is_delete_file flag of deleted rows.
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS deleted_tasks_is_delete_file " +
                "ON deleted_upload_tasks" +
                "(is_delete_file)"
        )
    }

    /**
     * These readers check isNull first so a NULL column becomes Kotlin null, which the INSERT
     * builders then append as the SQL literal null instead of a number or text.
     */
    private fun Cursor.getStringOrNull(index: Int): String? =
        if (isNull(index)) null else getString(index)

    private fun Cursor.getLongOrNull(index: Int): Long? =
        if (isNull(index)) null else getLong(index)

    private fun Cursor.getIntOrNull(index: Int): Int? =
        if (isNull(index)) null else getInt(index)
}
