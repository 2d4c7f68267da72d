/*
 * Upgrades the chat database so conversations and individual messages carry an account_type, and
 * local group and one-to-one settings carry an is_top flag. upgrade runs four steps in a fixed
 * order: add the columns, drop three views, rebuild them so they select the new columns, then fill
 * account_type for existing rows. The view helpers share one ColumnCoalescer for their name and
 * time expressions. The drops go through execSafely, so a view that is not there is only logged.
 */
package com.baidu.netdisk.cloudp2p.provider

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.baidu.netdisk.db.UserDatabaseHelper as Case
import com.baidu.netdisk.db.IVersion
import com.baidu.netdisk.db.TableBuilder
import com.baidu.netdisk.db.ViewBuilder
import com.baidu.netdisk.kernel.log.Logger2

/**
 * conversations 和 people_messages 增加 account_type
 */
class ConversationAccountTypeUpgrade : IVersion {

    /**
     * Order matters: the rebuilt views name account_type and is_top, so those columns must exist
     * before createConversationViews runs. The old views are dropped first so their names are
     * free. updateAccountTypes runs last, and its passes overwrite one another.
     */
    override fun upgrade(database: SQLiteDatabase) {
        addAccountTypeColumns(database)
        dropOldViews(database)
        createConversationViews(database)
        updateAccountTypes(database)
    }

    /**
     * Every new column is NOT NULL with a default of 0, so existing rows read account_type 0 or
     * is_top 0 until updateAccountTypes or a later write changes them.
     */
    private fun addAccountTypeColumns(db: SQLiteDatabase) {
        TableBuilder("conversations")
                .addColumn("account_type", "INTEGER NOT NULL DEFAULT 0")
                .create(db)
        TableBuilder("people_messages")
                .addColumn("account_type", "INTEGER NOT NULL DEFAULT 0")
                .create(db)
        TableBuilder("people_messages_detail")
                .addColumn("is_top", "BOOLEAN NOT NULL DEFAULT 0")
                .create(db)
        TableBuilder("groups_local_setttings")
                .addColumn("is_top", "BOOLEAN NOT NULL DEFAULT 0")
                .create(db)
    }

    /**
     * In SQLite, DROP VIEW without IF EXISTS raises SQLiteException when the view is absent.
     * execSafely logs that and returns, so each of the three drops is still tried if an earlier
     * one failed.
     */
    private fun dropOldViews(db: SQLiteDatabase) {
        db.execSafely("DROP VIEW v_people_messages")
        db.execSafely("DROP VIEW v_groups_detail")
        db.execSafely("DROP VIEW v_conversations")
    }

    private fun createConversationViews(db: SQLiteDatabase) {
        val coalescer = ColumnCoalescer()

        ViewBuilder("v_people_messages")
                .selectColumns(peopleMessageColumns(coalescer))
                .from(peopleMessagesJoin())
                .create(db)

        // Columns found in both groups and groups_local_setttings are prefixed with the table name
        // (_id, group_id). Any unprefixed name must exist in only one of the two tables, or
        // creating the view fails as ambiguous.
        val columns = arrayOf("groups._id", "group_number", "search_status", "name", "desc",
                "announce", "type", "ctime", "create_uk", "people_limit", "groups.group_id",
                "is_ignore_notify", "is_top", "is_save_to_contacts", "is_banded",
                "is_group_members_name_visible", "invite_status")
        val join = TableBuilder("groups")
                .join("groups_local_setttings")
                .on("groups.group_id=groups_local_setttings.group_id")
        ViewBuilder("v_groups_detail")
                .selectColumns(columns)
                .from(join)
                .create(db)

        // The WHERE keeps every non-group conversation but hides a group conversation
        // (conversation_type 1) whose groups.name is empty or NULL. For example, a type-1 row with
        // name '' is dropped, while a type-0 row with no matching group is kept.
        ViewBuilder("v_conversations")
                .selectColumns(conversationColumns(coalescer))
                .from(conversationsJoin())
                .where("(conversation_type = 1 AND groups.name<>'' AND groups.name IS NOT NULL) " +
                        "OR conversation_type <> 1")
                .create(db)
    }

    /**
     * Files are joined only where msg_id and conversation_uk match and fsid equals the message's
     * min_server_ctime_fsid, not for every file of the message. people and remarks are matched on
     * the sender's uk.
     */
    private fun peopleMessagesJoin(): TableBuilder {
        return TableBuilder("people_messages")
                .join("people_messages_files")
                .on("people_messages.msg_id=people_messages_files.msg_id")
                .and("people_messages.conversation_uk=people_messages_files.conversation_uk")
                .and("min_server_ctime_fsid=fsid")
                .join("people")
                .on("people_messages.uk=people.uk")
                .join("remarks")
                .on("people_messages.uk=remarks.uk")
    }

    /**
     * file_status is aliased because people_messages and people_messages_files both have a status
     * column. The name is built by passing remark, nick_name, people.uname and
     * people_messages.uname to the coalescer in that order.
     */
    private fun peopleMessageColumns(coalescer: ColumnCoalescer): Array<String> {
        return arrayOf(
                "people_messages._id",
                "people_messages.conversation_uk",
                "people_messages.uk",
                (coalescer.coalesce("remark", "nick_name", "people.uname", "people_messages.uname")
                        + " AS name"),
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
                "rich_text")
    }

    /**
     * Most joins test conversation_type, so each lookup applies to one kind of chat. For type 0,
     * group_id_conversation_uk is matched against a person (p1, f1, r1, people_messages_detail,
     * people unread counts). For type 1, it is matched against a group (groups, groups_people,
     * group unread counts), and p2, f2 and r2 are keyed by conversations.uk. people, followlist
     * and remarks are joined twice under aliases because each role needs its own copy.
     * groups_local_setttings is joined on group id alone.
     */
    private fun conversationsJoin(): TableBuilder {
        return TableBuilder("conversations")
                .join("draft_messages")
                .on("group_id_conversation_uk=drafts_group_id_conversation_uk")
                .and("conversation_type=draft_conversation_type")
                .join("v_people_messages_unread_file_count")
                .on("conversation_type=0")
                .and("group_id_conversation_uk=v_people_messages_unread_file_count.conversation_uk")
                .join("v_group_messages_unread_file_count")
                .on("conversation_type=1")
                .and("group_id_conversation_uk=v_group_messages_unread_file_count.group_id")
                .joinAs("people", "p1")
                .on("conversation_type=0")
                .and("group_id_conversation_uk=p1.uk")
                .joinAs("people", "p2")
                .on("conversation_type=1")
                .and("conversations.uk=p2.uk")
                .joinAs("followlist", "f1")
                .on("conversation_type=0")
                .and("group_id_conversation_uk=f1.uk")
                .joinAs("followlist", "f2")
                .on("conversation_type=1")
                .and("conversations.uk=f2.uk")
                .joinAs("remarks", "r1")
                .on("conversation_type=0")
                .and("group_id_conversation_uk=r1.uk")
                .joinAs("remarks", "r2")
                .on("conversation_type=1")
                .and("conversations.uk=r2.uk")
                .join("groups")
                .on("conversation_type=1")
                .and("group_id_conversation_uk=groups.group_id")
                .join("groups_people")
                .on("conversation_type=1")
                .and("group_id_conversation_uk=groups_people.group_id")
                .and("conversations.uk=groups_people.uk")
                .join("groups_local_setttings")
                .on("group_id_conversation_uk=groups_local_setttings.group_id")
                .join("people_messages_detail")
                .on("conversation_type=0")
                .and("group_id_conversation_uk=people_messages_detail.uk")
    }

    /**
     * Each Case chain tests conversation_type=1 and takes group-side or person-side sources for
     * conversation_name, name, is_friend, is_ignore_notify and is_top. The ifnull wrappers give 0
     * when the settings or detail row is missing. For example, a type-0 conversation with no
     * people_messages_detail row shows is_top 0.
     */
    private fun conversationColumns(coalescer: ColumnCoalescer): Array<String> {
        return arrayOf(
                "conversations._id",
                "conversation_type",
                "conversations.msg_type",
                "group_id_conversation_uk",
                "send_state",
                "conversations.avatar_url",
                Case()
                        .whenClause("conversation_type=1")
                        .thenValue(coalescer.coalesce("groups.name", "conversation_name"))
                        .elseValue(coalescer.coalesce(
                                "r1.remark",
                                "p1.nick_name",
                                "p1.uname",
                                "conversation_name"))
                        .end("conversation_name"),
                "avatar_part1_url",
                "avatar_part2_url",
                "avatar_part3_url",
                "avatar_part4_url",
                "conversations.uk",
                Case()
                        .whenClause("conversation_type=1")
                        .thenValue(coalescer.coalesce(
                                "r2.remark",
                                "name_card",
                                "p2.nick_name",
                                "p2.uname",
                                "conversations.uname"))
                        .elseValue(coalescer.coalesce(
                                "r2.remark",
                                "p2.nick_name",
                                "p2.uname",
                                "conversations.uname"))
                        .end("name"),
                "p1.vip_type AS vip_type",
                "p1.vip_level AS vip_level",
                Case()
                        .whenClause("conversation_type=1")
                        .thenValue("f2.is_friend")
                        .elseValue("f1.is_friend")
                        .end("is_friend"),
                "is_official",
                "account_type",
                "msg_type",
                "conversations.msg_content",
                coalescer.coalesceAs("conversations.ctime","draft_ctime") + " AS ctime",
                "people_message_unread_count",
                "group_message_unread_count",
                Case()
                        .whenClause("conversation_type=1")
                        .thenValue("ifnull(groups_local_setttings.is_ignore_notify, 0)")
                        .elseValue("ifnull(people_messages_detail.is_ignore_notify, 0)")
                        .end("is_ignore_notify"),
                Case()
                        .whenClause("conversation_type=1")
                        .thenValue("ifnull(groups_local_setttings.is_top, 0)")
                        .elseValue("ifnull(people_messages_detail.is_top, 0)")
                        .end("is_top"),
                "draft_content",
                "group_message_unread_file_count",
                "files_count",
                "people_message_unread_file_count"
        )
    }

    /**
     * Three passes on conversations and people_messages: rows with is_official=1 get 1, rows of
     * one fixed conversation uk get 3, and rows with msg_type 18 get 4. A later pass overwrites an
     * earlier one, so an official row with msg_type 18 ends with 4, not 1. Rows that match none of
     * them keep the default 0.
     */
    private fun updateAccountTypes(db: SQLiteDatabase) {
        val accountValues = ContentValues()
        accountValues.put("account_type", 1)

        db.update("conversations", accountValues, "is_official=?", arrayOf(1.toString()))
        db.update("people_messages", accountValues, "is_official=?", arrayOf(1.toString()))

        accountValues.clear()
        accountValues.put("account_type", 3)

        // The same uk is matched under a different column in each table: group_id_conversation_uk
        // in conversations, conversation_uk in people_messages.
        db.update("conversations", accountValues, "group_id_conversation_uk=?", arrayOf(1100218754820L.toString()))
        db.update("people_messages", accountValues, "conversation_uk=?", arrayOf(1100218754820L.toString()))

        accountValues.clear()
        accountValues.put("account_type", 4)

        db.update("conversations", accountValues, "msg_type=?", arrayOf(18.toString()))
        db.update("people_messages", accountValues, "msg_type=?", arrayOf(18.toString()))
    }

    /**
     * 在指定的SQLiteDatabase上运行一段SQL语句，在出现SQLiteException时忽略之.

     * @param sql 要执行的SQL语句
     */
    private fun SQLiteDatabase.execSafely(sql: String) {
        // Only SQLiteException is caught and logged as a warning under VersionLogTags.TAG. Any
        // other exception still propagates out of upgrade.
        try {
            execSQL(sql)
        } catch (e: SQLiteException) {
            Logger2.w(VersionLogTags.TAG, e.toString(), e)
        }

    }
}
