/*
 * Adds device_id to uploads and rebuilds v_message_uploads so the view exposes it. The steps run
 * in order: ALTER TABLE, drop the old view through execSafely, then create the view grouped by
 * message. Only the drop is guarded; an error from ALTER TABLE leaves upgrade before the view
 * steps run.
 */
package com.baidu.netdisk.cloudp2p.provider

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.baidu.netdisk.db.Column
import com.baidu.netdisk.db.IVersion
import com.baidu.netdisk.db.TableBuilder
import com.baidu.netdisk.db.ViewBuilder
import com.baidu.netdisk.kernel.log.Logger2

/**
 * 上传表增加 device_id
 */
class UploadsDeviceUpgrade : IVersion {
    override fun upgrade(database: SQLiteDatabase) {
        addDeviceIdColumn(database)
        dropMessageUploadsView(database)
        createMessageUploadsView(database)
    }

    private fun addDeviceIdColumn(db: SQLiteDatabase) {
        // SQLite requires a non-null default when adding a NOT NULL column, and it fills existing
        // rows with that 0.
        db.execSQL("ALTER TABLE uploads ADD COLUMN device_id BIGINT NOT NULL DEFAULT 0")
    }

    private fun dropMessageUploadsView(db: SQLiteDatabase) {
        db.execSafely("DROP VIEW v_message_uploads")
    }

    private fun createMessageUploadsView(db: SQLiteDatabase) {
        val columns = arrayOf("_id", "group_id_conversation_uk", "msg_id", "msg_type",
                Column("quality").expr() + " AS quality",
                Column("is_origin_photo").castInteger() + " AS is_origin_photo",
                Column("is_video").castInteger() + " AS is_video",
                Column("offset_size").castInteger() + " AS offset_size",
                Column("size").castInteger() + " AS size",
                Column("extra_info_num").castInteger() + " AS extra_info_num",
                "device_id")
        // Grouping by msg_id, group_id_conversation_uk and msg_type gives one view row per
        // message. For example, three upload rows sharing those values become one.
        val group_by_columns = arrayOf("msg_id", "group_id_conversation_uk", "msg_type")

        ViewBuilder("v_message_uploads")
                .selectColumns(columns)
                .from(TableBuilder("uploads"))
                .groupBy(*group_by_columns).create(db)
    }

    /**
     * 在指定的SQLiteDatabase上运行一段SQL语句，在出现SQLiteException时忽略之.
     * @param sql 要执行的SQL语句
     */
    private fun SQLiteDatabase.execSafely(sql: String) {
        try {
            execSQL(sql)
        } catch (e: SQLiteException) {
            Logger2.w(VersionLogTags.TAG, e.toString(), e)
        }

    }
}
