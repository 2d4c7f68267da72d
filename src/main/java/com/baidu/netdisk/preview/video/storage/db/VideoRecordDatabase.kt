/*
 * Opens a per-user SQLite database for video playback and subtitle records. The file name is
 * userInfo followed by "video_record.db", so a null userInfo gives the prefix "null". The database
 * is created at version 2, and upgrades are handed to VideoDbUpgrader. On first creation, onCreate
 * builds the table. Only if that succeeds and a context is present does it copy the current
 * account's rows from the legacy content provider into the new table. The table's unique key on
 * name and md5 lets later copied rows replace earlier ones.
 */
package com.baidu.netdisk.preview.video.storage.db

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import com.baidu.netdisk.common.db.base.AccountManager
import com.baidu.netdisk.db.DatabaseOpenHelper
import com.baidu.netdisk.db.IUpgradable
import com.baidu.netdisk.kernel.architecture.data.BaseContract
import com.torsavio.kotlin.database.extension.toCursor
import com.torsavio.kotlin.extension.Logger
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.asSequence
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e

/**
 * 字幕记录
 */
@Tag("VideoRecordDatabase")
class VideoRecordDatabase(private val context: Context?, private val userInfo:String?)
    : DatabaseOpenHelper(context, userInfo + "video_record.db", null, 2){

    /**
     * A null db skips tryCreateTable. Nothing is migrated when table creation fails or when
     * context is null.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        if (d(db?.let { tryCreateTable(it) }, "create") == true && context != null) {
            // 只有新建表成功之后，才进行数据迁移

            // 将老版本Provider中的数据迁移到新表中(按video_name和video_md5唯一约束覆盖已有记录)
            try {
                val bduss = AccountManager.getInstance().getBduss()

                // 根据bduss,查询老版本Provider中的数据
                val uri = Uri.parse("content://${BaseContract.CONTENT_AUTHORITY}")
                        .buildUpon()
                        .appendPath("video_recorder")
                        .appendQueryParameter("bduss", Uri.encode(bduss))
                        .build()

                // If no cursor comes back, the let block is skipped and no rows are migrated.
                d(uri.toCursor(context))?.let { cursor ->
                    d(cursor.count, "count4")
                    // This inner catch keeps errors from reading or inserting rows away from the
                    // outer catch. They are only logged, and the block yields -1 instead of the
                    // row count.
                    try {
                        // The use block closes the cursor even when an insert throws midway.
                        cursor.use {
                            val count = it.count
                            if (count > 0) {
                                // Each legacy row becomes one INSERT. A failing row, such as one
                                // with a null video_position against the NOT NULL column, throws
                                // into the inner catch and stops all remaining rows.
                                it.asSequence().forEach { cursor ->
                                    val videoName = cursor.getStringOrNull(cursor.getColumnIndex("video_name"))
                                    val videoPosition = cursor.getIntOrNull(cursor.getColumnIndex("video_position"))
                                    val subtitleId = cursor.getStringOrNull(cursor.getColumnIndex("video_subtitle_id"))
                                    val subtitleFilePath = cursor.getStringOrNull(cursor.getColumnIndex("video_subtitle_filepath"))
                                    val subtitleName = cursor.getStringOrNull(cursor.getColumnIndex("video_subtitle_name"))
                                    val subtitleDisplayName = cursor.getStringOrNull(cursor.getColumnIndex("video_subtitle_displayname"))
                                    val subtitleAdjust = cursor.getIntOrNull(cursor.getColumnIndex("video_subtitle_adjust"))
                                    val subtitleLocalFilePath = cursor.getStringOrNull(cursor.getColumnIndex("video_subtitle_loacl_filepath"))
                                    val videoMd5 = cursor.getStringOrNull(cursor.getColumnIndex("video_md5"))
                                    val subtitleCallback = cursor.getStringOrNull(cursor.getColumnIndex("video_subtitle_callback"))

                                    // The ten placeholders follow the column order listed here, so
                                    // the arguments below must keep the same order.
                                    val sql = "INSERT INTO $TABLE_NAME ($VIDEO_NAME,$VIDEO_POSITION,$VIDEO_SUBTITLE_ID,$VIDEO_SUBTITLE_FILEPATH," +
                                            "$VIDEO_SUBTITLE_NAME,$VIDEO_SUBTITLE_DISPLAYNAME,$VIDEO_SUBTITLE_ADJUST,$VIDEO_SUBTITLE_LOCAL_FILEPATH," +
                                            "$VIDEO_MD5,$VIDEO_SUBTITLE_CALLBACK) values(?,?,?,?,?,?,?,?,?,?)"
                                    // 视频名为空时按文本"null"写入
                                    db?.execSQL(d(sql, "insert"), arrayOf<Any?>(videoName.toString(), videoPosition, subtitleId,
                                            subtitleFilePath, subtitleName, subtitleDisplayName, subtitleAdjust,
                                            subtitleLocalFilePath, videoMd5, subtitleCallback))
                                }
                            }
                            // The row count becomes the value of the use block and the let block.
                            count
                        }
                    } catch (throwable: Throwable) {
                        // 迁移数据出错只记录日志
                        e(throwable)
                        -1
                    }
                }
            } catch (throwable: Throwable) {
                // Outer failures, such as reading bduss or building the URI, are logged. They are
                // rethrown only when Logger.enable is true, in which case the exception leaves
                // onCreate.
                e(throwable)
                if (Logger.enable) {
                    throw throwable
                }
            }
        }
    }

    /**
     * Version upgrades for this database are all delegated to VideoDbUpgrader.
     */
    override fun createUpgrader(): IUpgradable = VideoDbUpgrader()

    /**
     * Turns a creation exception into false, so onCreate skips the migration instead of failing.
     */
    private fun tryCreateTable(db: SQLiteDatabase): Boolean {
        return try {
            createTable(db)
            true
        } catch (throwable: Throwable) {
            e(throwable)
            false
        }
    }

    /**
     * These helpers keep SQL NULL as Kotlin null instead of the empty or zero value getString and
     * getInt could return. That way, missing legacy values stay NULL in the new table.
     */
    private fun Cursor.getStringOrNull(columnIndex: Int): String? = if (isNull(columnIndex)) null else getString(columnIndex)
    private fun Cursor.getIntOrNull(columnIndex: Int): Int? = if (isNull(columnIndex)) null else getInt(columnIndex)

    /**
     * IF NOT EXISTS makes a repeated call leave an existing table and its rows untouched.
     */
    private fun createTable(db: SQLiteDatabase) {
        db.execSQL(StringBuilder().apply {
            append("CREATE TABLE IF NOT EXISTS ")
            append(TABLE_NAME)
            append("(")
            append("$ID INTEGER PRIMARY KEY AUTOINCREMENT,")
            append("$VIDEO_NAME TEXT NOT NULL,")
            append("$VIDEO_POSITION INTEGER NOT NULL,")
            append("$VIDEO_SUBTITLE_ID TEXT,")
            append("$VIDEO_SUBTITLE_FILEPATH TEXT,")
            append("$VIDEO_SUBTITLE_NAME TEXT,")
            append("$VIDEO_SUBTITLE_DISPLAYNAME TEXT,")
            append("$VIDEO_SUBTITLE_ADJUST INTEGER,")
            append("$VIDEO_SUBTITLE_LOCAL_FILEPATH TEXT,")
            append("$VIDEO_MD5 TEXT,")
            append("$VIDEO_SUBTITLE_CALLBACK TEXT,")
            // On a duplicate (video_name, video_md5), SQLite deletes the old row and inserts the
            // new one, which gets a new _id. Because NULLs are distinct in a UNIQUE key, two rows
            // with the same name and a null md5 never conflict.
            append("UNIQUE($VIDEO_NAME,$VIDEO_MD5) ON CONFLICT REPLACE)")
        }.toString())
    }
}

/**
 * These names are used both in CREATE and INSERT. The migration reads legacy columns by literal
 * strings that must match them.
 */
const val TABLE_NAME = "video_recorder_fileinfo"
const val ID = "_id"
const val VIDEO_NAME = "video_name"
const val VIDEO_POSITION = "video_position"
const val VIDEO_SUBTITLE_ID = "video_subtitle_id"
const val VIDEO_SUBTITLE_FILEPATH = "video_subtitle_filepath"
const val VIDEO_SUBTITLE_NAME = "video_subtitle_name"
const val VIDEO_SUBTITLE_DISPLAYNAME = "video_subtitle_displayname"
const val VIDEO_SUBTITLE_ADJUST = "video_subtitle_adjust"
const val VIDEO_SUBTITLE_LOCAL_FILEPATH = "video_subtitle_loacl_filepath"
const val VIDEO_MD5 = "video_md5"
const val VIDEO_SUBTITLE_CALLBACK = "video_subtitle_callback"
