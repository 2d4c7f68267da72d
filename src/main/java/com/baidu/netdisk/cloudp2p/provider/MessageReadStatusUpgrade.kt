/*
 * Adds a per-message read flag. It creates the message_read_status table, then drops and rebuilds
 * v_people_messages and v_groups_messages so each row also carries read_status, joined by msg_id.
 * The table must exist before the views are built because both joins name it. The
 * v_people_messages columns and joins repeat those in ConversationAccountTypeUpgrade, with
 * read_status and the message_read_status join added.
 */
package com.baidu.netdisk.cloudp2p.provider

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.baidu.netdisk.db.IVersion
import com.baidu.netdisk.db.TableBuilder
import com.baidu.netdisk.db.ViewBuilder
import com.baidu.netdisk.kernel.log.Logger2

/**
 * message_read_status for read
 */
class MessageReadStatusUpgrade : IVersion {

    override fun upgrade(db: SQLiteDatabase) {
        // UNIQUE(msg_id) ON CONFLICT REPLACE keeps one status row per message: inserting msg_id 5
        // twice leaves only the second row. New rows default read_status to 1. IF NOT EXISTS lets
        // this statement run again without error.
        db.execSQL("CREATE TABLE IF NOT EXISTS message_read_status (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "msg_id BIGINT NOT NULL DEFAULT " + ColumnCoalescer().defaultMessageId() + "," +
                "read_status INTEGER NOT NULL DEFAULT 1," +
                " UNIQUE(msg_id) ON CONFLICT REPLACE)")

        dropOldViews(db)
        createMessageViews(db)
    }

    /**
     * A missing view produces only a logged warning through execSafely, so the rebuild goes on
     * when either view is absent.
     */
    private fun dropOldViews(db: SQLiteDatabase) {
        db.execSafely("DROP VIEW v_people_messages")
        db.execSafely("DROP VIEW v_groups_messages")
    }

    /**
     * One ColumnCoalescer instance builds the name expression for both views.
     */
    private fun createMessageViews(db: SQLiteDatabase) {
        val nameColumns = ColumnCoalescer()

        // v_people_messages
        val peopleMessagesColumns = arrayOf(
                "people_messages._id",
                "people_messages.conversation_uk",
                "people_messages.uk",
                nameColumns.coalesce("remark", "nick_name", "people.uname", "people_messages.uname")
                        + " AS name",
                "people_messages.avatar_url",
                "people_messages.msg_id",
                "msg_content",
                "rich_text_title",
                "rich_text_content",
                "rich_text_url",
                "rich_text_thumb_url",
                "msg_type",
                "people_messages.ctime",
                "people_messages.status",
                "people_messages_files.status AS file_status",
                "send_state",
                "files_count",
                "min_server_ctime_fsid",
                "fsid",
                "path",
                "server_filename",
                "size",
                "server_mtime",
                "is_dir",
                "thumbnail_url",
                "thumbnail_small_url",
                "md5",
                "server_ctime",
                "dlink_time",
                "category",
                "image_prev_url2",
                "image_prev_url3",
                "image_prev_url4",
                "image_prev_url5",
                "image_prev_url6",
                "rich_text_link_type",
                "is_official",
                "account_type",
                "rich_text",
                "read_status")
        // The message_read_status join matches on msg_id alone, while the file join also checks
        // conversation_uk. Messages with equal msg_id in different conversations therefore read
        // the same read_status row.
        val peopleMessagesJoin = TableBuilder("people_messages")
                .join("people_messages_files")
                .on("people_messages.msg_id=people_messages_files.msg_id")
                .and("people_messages.conversation_uk=people_messages_files.conversation_uk")
                .and("min_server_ctime_fsid=fsid")
                .join("people")
                .on("people_messages.uk=people.uk")
                .join("remarks")
                .on("people_messages.uk=remarks.uk")
                .join("message_read_status")
                .on("people_messages.msg_id=message_read_status.msg_id")
        ViewBuilder("v_people_messages")
                .columns(*peopleMessagesColumns)
                .from(peopleMessagesJoin)
                .create(db)

        // v_groups_messages
        val groupMessagesColumns = arrayOf(
                "groups_messages._id",
                "groups_messages.uname",
                (nameColumns.coalesce("remark", "name_card", "nick_name", "people.uname",
                        "groups_messages.uname") + " AS name"),
                "groups_messages.uk",
                "groups_messages.avatar_url",
                "groups_messages.group_id",
                "groups_messages.msg_id",
                "msg_content",
                "rich_text_title",
                "rich_text_content",
                "rich_text_url",
                "rich_text_thumb_url",
                "msg_type",
                "send_state",
                "groups_messages.ctime",
                "groups_messages.status",
                "files_count",
                "groups_messages_files.status AS file_status",
                "fsid",
                "path",
                "server_filename",
                "size",
                "server_mtime",
                "is_dir",
                "thumbnail_url",
                "thumbnail_small_url",
                "md5",
                "server_ctime",
                "dlink_time",
                "category",
                "image_prev_url2",
                "image_prev_url3",
                "image_prev_url4",
                "image_prev_url5",
                "image_prev_url6",
                "rich_text_link_type",
                "rich_text",
                "read_status")
        // groups_people is matched on both group_id and uk, so name_card comes from the sender's
        // membership in that particular group. The file join uses group_id, msg_id and
        // min_server_ctime_fsid=fsid, like the people side.
        val groupMessagesJoin = TableBuilder("groups_messages")
                .join("people")
                .on("groups_messages.uk=people.uk")
                .join("remarks")
                .on("groups_messages.uk=remarks.uk")
                .join("groups_people")
                .on("groups_messages.group_id=groups_people.group_id")
                .and("groups_messages.uk=groups_people.uk")
                .join("groups_messages_files")
                .on("groups_messages.group_id=groups_messages_files.group_id")
                .and("groups_messages.msg_id=groups_messages_files.msg_id")
                .and("min_server_ctime_fsid=fsid")
                .join("message_read_status")
                .on("groups_messages.msg_id=message_read_status.msg_id")
        ViewBuilder("v_groups_messages")
                .columns(*groupMessagesColumns)
                .from(groupMessagesJoin)
                .create(db)
    }

    /**
     * 在指定的SQLiteDatabase上运行一段SQL语句，在出现SQLiteException时忽略之.
     *
     * @param sql 要执行的SQL语句
     */
    private fun SQLiteDatabase.execSafely(sql: String) {
        // SQLiteException is logged as a warning; anything else propagates to the caller.
        try {
            execSQL(sql)
        } catch (e: SQLiteException) {
            Logger2.w(VersionLogTags.TAG, e.toString(), e)
        }
    }
}
