/*
 * Rebuilds the contact and messaging views of the user database for one schema version, after
 * first adding widget and VIP columns to the base tables those views read. upgrade runs three
 * phases in a fixed order: column additions through TableBuilder, a drop of eighteen views, then
 * re-creation of those same views through ViewBuilder. Every display name and pinyin index column
 * is built by the ColumnCoalescer that upgrade stores in columnResolver, so the private builders
 * depend on that field being set first. Drops run through execSafely so a view that is absent
 * doesn't stop the upgrade, while creation and column-addition errors are not caught here.
 */
package com.baidu.netdisk.cloudp2p.provider

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.baidu.netdisk.db.Column
import com.baidu.netdisk.db.IVersion
import com.baidu.netdisk.db.TableBuilder
import com.baidu.netdisk.db.UserDatabaseHelper
import com.baidu.netdisk.db.ViewBuilder
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * Implements IVersion so the database helper can apply this step; the only entry point is upgrade,
 * and every other member is a private helper called from it.
 */
@Tag("Versions11130")
class ContactViewsUpgrade : IVersion {
    /**
     * Assigned a new ColumnCoalescer at the start of each upgrade call. Builders that run while it
     * is null would get the Kotlin string "null" from the safe call plus toString, producing
     * column text such as "null AS name".
     */
    private var columnResolver: ColumnCoalescer? = null

    /**
     * Callers pass an open, writable database; the method returns nothing and reports no success
     * flag, so any exception not caught by execSafely propagates to the caller.
     */
    override fun upgrade(db: SQLiteDatabase) {
        // Must come before createViews, because every coalesced name column is generated through
        // this field.
        columnResolver = ColumnCoalescer()
        // The view definitions below select widget_url, widget_id, user_label and vip_type, so
        // these columns are set up on the base tables before any view is built.
        createBaseTables(db)
        // Each name dropped here is rebuilt in createViews, so stale definitions are removed
        // before the new ones with the same names are created.
        dropOldViews(db)
        // Runs last, once the columns exist and the old views are gone.
        createViews(db)
    }

    /**
     * Five tables receive the three widget columns, and only the two message tables also receive
     * vip_type; people and conversations are not given vip_type here.
     */
    private fun createBaseTables(database: SQLiteDatabase) {
        addWidgetColumns(database, "people")
        addWidgetColumns(database, "contacts")
        addWidgetColumns(database, "people_messages")
        addWidgetColumns(database, "groups_messages")
        addWidgetColumns(database, "conversations")
        // vip_type is declared INTEGER NOT NULL DEFAULT 0, so existing message rows read as 0 when
        // no value has been stored.
        addVipTypeColumn(database, "people_messages")
        addVipTypeColumn(database, "groups_messages")
    }

    /**
     * Passes the table name and three column definitions to TableBuilder and calls createTable;
     * widget_url is nullable TEXT, while widget_id and user_label are NOT NULL with a default of
     * 0.
     */
    private fun addWidgetColumns(database: SQLiteDatabase, table: String) {
        TableBuilder(table).addColumn("widget_url", "TEXT")
                .addColumn("widget_id", "INTEGER NOT NULL DEFAULT 0")
                .addColumn("user_label", "INTEGER NOT NULL DEFAULT 0")
                .createTable(database)
    }

    /**
     * Same pattern as addWidgetColumns but with the single vip_type definition.
     */
    private fun addVipTypeColumn(database: SQLiteDatabase, table: String) {
        TableBuilder(table)
                .addColumn("vip_type", "INTEGER NOT NULL DEFAULT 0")
                .createTable(database)
    }

    /**
     * The list matches, name for name, the eighteen views that createViews builds, including the
     * triple-s spelling in v_people_messsages_category_from_users. A name that differs between the
     * two lists would leave either an old view behind or a create against an existing name.
     */
    private fun dropOldViews(database: SQLiteDatabase) {
        dropView(database, "v_group_messages_category_from_tag")
        dropView(database, "v_followlist")
        dropView(database, "v_groups_files")
        dropView(database, "v_groups_people")
        dropView(database, "v_people_detail")
        dropView(database, "v_groups_messages")
        dropView(database, "v_conversations")
        dropView(database, "v_people_messages")
        dropView(database, "v_share_directory_members")
        dropView(database, "v_new_follow_recommend_people_list")
        dropView(database, "v_group_messages_category_from_users")
        // Spelled with three s characters to match the name given to ViewBuilder in
        // createPeopleCategoryFromUsersView.
        dropView(database, "v_people_messsages_category_from_users")
        dropView(database, "v_people_messages_category_filetype_details")
        dropView(database, "v_people_messages_category_month_details")
        dropView(database, "v_people_messages_category_from_user_details")
        dropView(database, "v_group_messages_category_filetype_details")
        dropView(database, "v_group_messages_category_month_details")
        dropView(database, "v_group_messages_category_from_user_details")
    }

    /**
     * Issues a plain DROP VIEW with no IF EXISTS, so on a database where the view was never
     * created SQLite raises an error, which execSafely absorbs.
     */
    private fun dropView(database: SQLiteDatabase, viewName: String) {
        execSafely(database, "DROP VIEW $viewName")
    }

    /**
     * Only SQLiteException is caught; any other exception type still propagates out of upgrade.
     */
    private fun execSafely(database: SQLiteDatabase, sql: String) {
        try {
            database.execSQL(sql)
        } catch (e: SQLiteException) {
            // The exception is handed to d() and execution continues with the next statement.
            e.d()
        }
    }

    /**
     * Builds the eighteen views dropped by dropOldViews. The last six calls share two
     * parameterised builders that take the source table and the view name. The view name also
     * chooses which optional leading column the view gets.
     */
    private fun createViews(database: SQLiteDatabase) {
        createGroupTagCategoryView(database)
        createFollowListView(database)
        createGroupFilesView(database)
        createGroupPeopleView(database)
        createPeopleDetailView(database)
        createGroupMessagesView(database)
        createConversationsView(database)
        createPeopleMessagesView(database)
        createShareDirectoryMembersView(database)
        createNewFollowRecommendView(database)
        createGroupCategoryFromUsersView(database)
        createPeopleCategoryFromUsersView(database)
        // The people detail builder maps this view name to table.category as an extra column, the
        // month view to ctime_month, and the from-user view to no extra column.
        createPeopleCategoryDetailView(database, "people_messages_category_filetypes_detail", "v_people_messages_category_filetype_details")
        createPeopleCategoryDetailView(database, "people_messages_category_months_detail", "v_people_messages_category_month_details")
        createPeopleCategoryDetailView(database, "people_messages_category_from_users_detail", "v_people_messages_category_from_user_details")
        // The group detail builder uses the same mapping, but an unlisted view name falls back to
        // table.category instead of no extra column.
        createGroupCategoryDetailView(database, "group_messages_category_filetypes_detail", "v_group_messages_category_filetype_details")
        createGroupCategoryDetailView(database, "group_messages_category_months_detail", "v_group_messages_category_month_details")
        createGroupCategoryDetailView(database, "group_messages_category_from_users_detail", "v_group_messages_category_from_user_details")
    }

    /**
     * One row per followlist entry joined to people, blacklist and remarks by uk; the blacklist
     * join is used only by the filter, and no blacklist column is selected.
     */
    private fun createFollowListView(database: SQLiteDatabase) {
        val builder = TableBuilder("followlist")
                .join("people").on("followlist.uk=people.uk")
                .join("blacklist").on("followlist.uk=blacklist.uk")
                .join("remarks").on("followlist.uk=remarks.uk")
        // name and pinyin_index are coalesced from remark, then nick_name, then uname (or their
        // pinyin counterparts) in that order. The where clause keeps only rows whose blacklist.uk
        // is null.
        ViewBuilder("v_followlist")
                .columns(
                        "followlist._id",
                        "followlist.uk",
                        "source",
                        columnResolver?.coalesce("remark", "nick_name", "uname").toString() + " AS " + "name",
                        columnResolver?.coalesce("remark_pinyin_index", "nick_name_pinyin_index", "uname_pinyin_index").toString() + " AS " + "pinyin_index",
                        "uname",
                        "nick_name",
                        "remark",
                        "avatar_url",
                        "intro",
                        "third",
                        "widget_url",
                        "widget_id",
                        "user_label",
                        "vip_type",
                        "is_friend",
                        "vip_level"
                )
                .from(builder)
                .where("blacklist.uk IS NULL")
                .createView(database)
    }

    /**
     * Unlike v_followlist, this view keeps blacklisted people and exposes the relationship as
     * flags instead of filtering it.
     */
    private fun createPeopleDetailView(database: SQLiteDatabase) {
        val builder = TableBuilder("people")
                .join("people_extend_infos").on("people.uk=people_extend_infos.uk")
                .join("followlist").on("people.uk=followlist.uk")
                .join("blacklist").on("people.uk=blacklist.uk")
                .join("remarks").on("people.uk=remarks.uk")
        // is_follow and is_blacklist are CASE-style columns built by UserDatabaseHelper. Each
        // tests whether the joined uk is null, yielding "0" when it is and "1" otherwise. For a
        // person with a followlist row but no blacklist row, that gives is_follow 1 and
        // is_blacklist 0.
        ViewBuilder("v_people_detail")
                .columns(
                        "people._id",
                        "people.uk",
                        "uname",
                        "nick_name",
                        "remark",
                        columnResolver?.coalesce("remark", "nick_name", "uname").toString() + " AS " + "name",
                        "avatar_url",
                        "widget_url",
                        "widget_id",
                        "user_label",
                        "intro",
                        "third",
                        "vip_type",
                        "is_friend",
                        "mobile",
                        "email",
                        "vip_level",
                        UserDatabaseHelper().whenCond("followlist.uk IS NULL").thenValue("0").elseValue("1").end("is_follow"),
                        UserDatabaseHelper().whenCond("blacklist.uk IS NULL").thenValue("0").elseValue("1").end("is_blacklist"),
                        "source"
                )
                .from(builder)
                .createView(database)
    }

    /**
     * Group membership is matched on both group_id and uk, so name_card comes from the sender's
     * own row in that group.
     */
    private fun createGroupMessagesView(database: SQLiteDatabase) {
        // The file join also requires min_server_ctime_fsid=fsid, so only the file whose fsid
        // equals that message's min_server_ctime_fsid is attached, giving at most one file row per
        // message from this join.
        val builder = TableBuilder("groups_messages")
                .join("people").on("groups_messages.uk=people.uk")
                .join("remarks").on("groups_messages.uk=remarks.uk")
                .join("groups_people").on("groups_messages.group_id=groups_people.group_id")
                .and("groups_messages.uk=groups_people.uk")
                .join("groups_messages_files").on("groups_messages.group_id=groups_messages_files.group_id")
                .and("groups_messages.msg_id=groups_messages_files.msg_id")
                .and("min_server_ctime_fsid=fsid")
                .join("message_read_status").on("groups_messages.msg_id=message_read_status.msg_id")
        // name falls back through remark, name_card, nick_name, people.uname and finally the uname
        // stored on the message row itself. The file table's status is renamed file_status so it
        // does not collide with groups_messages.status.
        ViewBuilder("v_groups_messages")
                .columns(
                        "groups_messages._id",
                        "groups_messages.uname",
                        columnResolver?.coalesce("remark", "name_card", "nick_name", "people.uname", "groups_messages.uname").toString() + " AS " + "name",
                        "groups_messages.uk",
                        "groups_messages.avatar_url",
                        "groups_messages.widget_url",
                        "groups_messages.widget_id",
                        "groups_messages.user_label",
                        "groups_messages.vip_type",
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
                        "read_status"
                )
                .from(builder)
                .createView(database)
    }

    /**
     * Mirrors the group messages view for one-to-one conversations, with conversation_uk in place
     * of group_id and no group name card.
     */
    private fun createPeopleMessagesView(database: SQLiteDatabase) {
        // The file is matched on msg_id, on conversation_uk and on min_server_ctime_fsid=fsid, so
        // the same msg_id in two conversations does not pick up the other conversation's files.
        val builder = TableBuilder("people_messages")
                .join("people_messages_files").on("people_messages.msg_id=people_messages_files.msg_id").and("people_messages.conversation_uk=people_messages_files.conversation_uk").and("min_server_ctime_fsid=fsid")
                .join("people").on("people_messages.uk=people.uk")
                .join("remarks").on("people_messages.uk=remarks.uk")
                .join("message_read_status").on("people_messages.msg_id=message_read_status.msg_id")
        // Unlike the group view, this one also exposes min_server_ctime_fsid, is_official and
        // account_type. Its name fallback skips name_card.
        ViewBuilder("v_people_messages")
                .columns(
                        "people_messages._id",
                        "people_messages.conversation_uk",
                        "people_messages.uk",
                        columnResolver?.coalesce("remark", "nick_name", "people.uname", "people_messages.uname").toString() + " AS " + "name",
                        "people_messages.avatar_url",
                        "people_messages.widget_url",
                        "people_messages.widget_id",
                        "people_messages.user_label",
                        "people_messages.vip_type",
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
                        "read_status"
                )
                .from(builder)
                .createView(database)
    }

    /**
     * Lists shared files for group chats, producing one row per message and group instead of one
     * per file.
     */
    private fun createGroupFilesView(database: SQLiteDatabase) {
        // groups_people is joined on group_id and uk together, so name_card reflects the
        // uploader's membership in that specific group.
        val builder = TableBuilder("groups_messages_files")
                .join("people").on("groups_messages_files.uk=people.uk")
                .join("remarks").on("groups_messages_files.uk=remarks.uk")
                .join("groups_people").on("groups_messages_files.group_id=groups_people.group_id").and("groups_messages_files.uk=groups_people.uk")
        // files_count is a correlated subquery over alias c that applies
        // Column("fsid").countExpr() to rows with the same msg_id and group_id. The where clause
        // requires msg_id>0, status 0 or 1, and an _id selected by Column("_id").maxIdExpr() among
        // rows of the same message and group (alias b). groupBy then collapses the result to one
        // row per msg_id and group_id pair; for example, three status-0 files of message 7 in
        // group 3 yield a single row.
        ViewBuilder("v_groups_files")
                .columns(
                        "groups_messages_files._id",
                        "groups_messages_files.uk",
                        "people.avatar_url",
                        "people.widget_url",
                        "people.widget_id",
                        "people.user_label",
                        "msg_id",
                        "groups_messages_files.ctime",
                        "groups_messages_files.status",
                        "groups_messages_files.group_id",
                        columnResolver?.coalesce("remark", "name_card", "nick_name", "people.uname", "groups_messages_files.uname").toString() + " AS " + "name",
                        "(SELECT ${Column("fsid").countExpr()} FROM groups_messages_files AS c WHERE c.msg_id=groups_messages_files.msg_id AND c.group_id=groups_messages_files.group_id) AS files_count",
                        "fsid",
                        "path",
                        "server_filename",
                        "size",
                        "is_dir",
                        "thumbnail_url",
                        "thumbnail_small_url",
                        "server_ctime",
                        "server_mtime",
                        "dlink",
                        "category",
                        "md5"
                )
                .from(builder)
                .where("msg_id>0 AND (groups_messages_files.status=0 OR groups_messages_files.status=1) AND groups_messages_files._id IN (SELECT ${Column("_id").maxIdExpr()} FROM groups_messages_files AS b WHERE b.msg_id=groups_messages_files.msg_id AND b.group_id=groups_messages_files.group_id)")
                .groupBy("msg_id", "groups_messages_files.group_id")
                .createView(database)
    }

    /**
     * Joins members to people, followlist and remarks by uk. followlist contributes no selected
     * column here.
     */
    private fun createGroupPeopleView(database: SQLiteDatabase) {
        val builder = TableBuilder("groups_people")
                .join("people").on("groups_people.uk=people.uk")
                .join("followlist").on("groups_people.uk=followlist.uk")
                .join("remarks").on("groups_people.uk=remarks.uk")
        // name falls back through remark, name_card, nick_name and uname, so a remark set by the
        // current user outranks the member's group card.
        ViewBuilder("v_groups_people")
                .columns(
                        "groups_people._id",
                        "groups_people.uk",
                        "group_id",
                        columnResolver?.coalesce("remark", "name_card", "nick_name", "uname").toString() + " AS " + "name",
                        "avatar_url",
                        "widget_url",
                        "widget_id",
                        "user_label",
                        "ctime",
                        "role"
                )
                .from(builder)
                .createView(database)
    }

    /**
     * Builds the conversation list, where conversation_type 0 rows and type 1 rows resolve their
     * peer data through different aliased joins.
     */
    private fun createConversationsView(database: SQLiteDatabase) {
        // The aliases 1 are joined only when conversation_type=0 and match
        // group_id_conversation_uk against uk. The aliases 2 are joined only when
        // conversation_type=1 and match conversations.uk, so one people, followlist and remarks
        // row per side is attached. The two unread-count sources are the views
        // v_people_messages_unread_file_count and v_group_messages_unread_file_count, which this
        // class neither drops nor creates.
        val builder = TableBuilder("conversations")
                .join("draft_messages").on("group_id_conversation_uk=drafts_group_id_conversation_uk")
                .and("conversation_type=draft_conversation_type")
                .join("v_people_messages_unread_file_count").on("conversation_type=0")
                .and("group_id_conversation_uk=v_people_messages_unread_file_count.conversation_uk")
                .join("v_group_messages_unread_file_count").on("conversation_type=1")
                .and("group_id_conversation_uk=v_group_messages_unread_file_count.group_id")
                .joinAs("people", "p1").on("conversation_type=0").and("group_id_conversation_uk=p1.uk")
                .joinAs("people", "p2").on("conversation_type=1").and("conversations.uk=p2.uk")
                .joinAs("followlist", "f1").on("conversation_type=0").and("group_id_conversation_uk=f1.uk")
                .joinAs("followlist", "f2").on("conversation_type=1").and("conversations.uk=f2.uk")
                .joinAs("remarks", "r1").on("conversation_type=0").and("group_id_conversation_uk=r1.uk")
                .joinAs("remarks", "r2").on("conversation_type=1").and("conversations.uk=r2.uk")
                .join("groups").on("conversation_type=1").and("group_id_conversation_uk=groups.group_id")
                .join("groups_people").on("conversation_type=1").and("group_id_conversation_uk=groups_people.group_id").and("conversations.uk=groups_people.uk")
                .join("groups_local_setttings").on("group_id_conversation_uk=groups_local_setttings.group_id")
                .join("people_messages_detail").on("conversation_type=0").and("group_id_conversation_uk=people_messages_detail.uk")
        // For type 1, conversation_name comes from groups.name then the stored conversation_name.
        // Otherwise it falls back through r1.remark, p1.nick_name, p1.uname and conversation_name.
        // is_friend, is_ignore_notify and is_top switch on the type in the same way, and the last
        // two wrap the value in ifnull(…, 0). ctime uses coalesceOrdered over conversations.ctime
        // and draft_ctime. The where clause keeps every conversation whose type is not 1, and
        // keeps group conversations only when groups.name is neither null nor ''.
        ViewBuilder("v_conversations")
                .columns(
                        "conversations._id",
                        "conversation_type",
                        "conversations.msg_type",
                        "group_id_conversation_uk",
                        "send_state",
                        "conversations.avatar_url",
                        "conversations.widget_url",
                        "conversations.widget_id",
                        "conversations.user_label",
                        UserDatabaseHelper().whenCond("conversation_type=1").thenValue(columnResolver?.coalesce("groups.name", "conversation_name")).elseValue(columnResolver?.coalesce("r1.remark", "p1.nick_name", "p1.uname", "conversation_name")).end("conversation_name"),
                        "avatar_part1_url",
                        "avatar_part2_url",
                        "avatar_part3_url",
                        "avatar_part4_url",
                        "conversations.uk",
                        UserDatabaseHelper().whenCond("conversation_type=1").thenValue(columnResolver?.coalesce("r2.remark", "name_card", "p2.nick_name", "p2.uname", "conversations.uname")).elseValue(columnResolver?.coalesce("r2.remark", "p2.nick_name", "p2.uname", "conversations.uname")).end("name"),
                        "p1.vip_type AS vip_type",
                        "p1.vip_level AS vip_level",
                        "p1.certification_type AS certification_type",
                        "p1.certification_name AS certification_name",
                        UserDatabaseHelper().whenCond("conversation_type=1").thenValue("f2.is_friend").elseValue("f1.is_friend").end("is_friend"),
                        "is_official",
                        "account_type",
                        "msg_type",
                        "conversations.msg_content",
                        columnResolver?.coalesceOrdered("conversations.ctime", "draft_ctime").toString() + " AS " + "ctime",
                        "people_message_unread_count",
                        "group_message_unread_count",
                        UserDatabaseHelper().whenCond("conversation_type=1").thenValue("ifnull(groups_local_setttings.is_ignore_notify, 0)").elseValue("ifnull(people_messages_detail.is_ignore_notify, 0)").end("is_ignore_notify"),
                        UserDatabaseHelper().whenCond("conversation_type=1").thenValue("ifnull(groups_local_setttings.is_top, 0)").elseValue("ifnull(people_messages_detail.is_top, 0)").end("is_top"),
                        "draft_content",
                        "group_message_unread_file_count",
                        "files_count",
                        "people_message_unread_file_count"
                )
                .from(builder)
                .where("(conversation_type = 1 AND groups.name<>'' AND groups.name IS NOT NULL) OR conversation_type <> 1")
                .createView(database)
    }

    /**
     * Each row pairs a message sender with msg_count and conversation_uk. people and remarks are
     * joined by the sender's uk only.
     */
    private fun createPeopleCategoryFromUsersView(database: SQLiteDatabase) {
        val builder = TableBuilder("people_messages_category_from_users")
                .join("people").on("people_messages_category_from_users.uk=people.uk")
                .join("remarks").on("people_messages_category_from_users.uk=remarks.uk")
        // Both the name and pinyin_index fallbacks end with the uname and uname_pinyin_index
        // stored on the category row itself.
        ViewBuilder("v_people_messsages_category_from_users")
                .columns(
                        "people_messages_category_from_users._id",
                        "people_messages_category_from_users.uk",
                        "avatar_url",
                        "widget_url",
                        "widget_id",
                        "user_label",
                        "conversation_uk",
                        "msg_count",
                        columnResolver?.coalesce("remark", "nick_name", "people_messages_category_from_users.uname").toString() + " AS " + "name",
                        columnResolver?.coalesce("remark_pinyin_index", "nick_name_pinyin_index", "people_messages_category_from_users.uname_pinyin_index").toString() + " AS " + "pinyin_index"
                )
                .from(builder)
                .createView(database)
    }

    /**
     * The group counterpart of the view above, matched to groups_people on both group_id and uk so
     * the sender's name card in that group is available.
     */
    private fun createGroupCategoryFromUsersView(database: SQLiteDatabase) {
        val builder = TableBuilder("group_messages_category_from_users")
                .join("people").on("group_messages_category_from_users.uk=people.uk")
                .join("remarks").on("group_messages_category_from_users.uk=remarks.uk")
                .join("groups_people").on("group_messages_category_from_users.group_id=groups_people.group_id").and("group_messages_category_from_users.uk=groups_people.uk")
        // name and pinyin_index insert name_card and name_card_pinyin_index between remark and
        // nick_name, the same order the group message views use.
        ViewBuilder("v_group_messages_category_from_users")
                .columns(
                        "group_messages_category_from_users._id",
                        "group_messages_category_from_users.uk",
                        "avatar_url",
                        "widget_url",
                        "widget_id",
                        "user_label",
                        "group_messages_category_from_users.group_id",
                        "msg_count",
                        columnResolver?.coalesce("remark", "name_card", "nick_name", "group_messages_category_from_users.uname").toString() + " AS " + "name",
                        columnResolver?.coalesce("remark_pinyin_index", "name_card_pinyin_index", "nick_name_pinyin_index", "group_messages_category_from_users.uname_pinyin_index").toString() + " AS " + "pinyin_index"
                )
                .from(builder)
                .createView(database)
    }

    /**
     * is_follow is computed from whether followlist has a row for the recommended uk. It is "0"
     * when followlist.uk is null and "1" otherwise.
     */
    private fun createNewFollowRecommendView(database: SQLiteDatabase) {
        val builder = TableBuilder("new_follow_recommend")
                .join("people").on("new_follow_recommend.uk=people.uk")
                .join("followlist").on("new_follow_recommend.uk=followlist.uk")
        // source, remark, ctime and msg_id are qualified with new_follow_recommend, so they come
        // from the recommendation row, not from people or followlist.
        ViewBuilder("v_new_follow_recommend_people_list")
                .columns(
                        "new_follow_recommend._id",
                        "new_follow_recommend.uk",
                        "uname",
                        "nick_name",
                        "avatar_url",
                        "widget_url",
                        "widget_id",
                        "user_label",
                        "intro",
                        "third",
                        "uname_pinyin_index",
                        "new_follow_recommend.source",
                        "new_follow_recommend.remark",
                        "new_follow_recommend.ctime",
                        "new_follow_recommend.mtime",
                        "new_follow_recommend.msg_id",
                        "new_follow_recommend.newfriend_content",
                        "new_follow_recommend.newfriend_type",
                        "new_follow_recommend.newfriend_status",
                        UserDatabaseHelper().whenCond("followlist.uk IS NULL").thenValue("0").elseValue("1").end("is_follow"),
                        "status"
                )
                .from(builder)
                .createView(database)
    }

    /**
     * The only join is to people by uk, which supplies the avatar and widget columns.
     */
    private fun createShareDirectoryMembersView(database: SQLiteDatabase) {
        val builder = TableBuilder("share_directory_members")
                .join("people").on("share_directory_members.uk=people.uk")
        // show_name and face_url are selected alongside people.avatar_url, so both the membership
        // row's and the person's picture fields are exposed.
        ViewBuilder("v_share_directory_members")
                .columns(
                        "share_directory_members._id",
                        "share_directory_members.uk",
                        "share_fid",
                        "share_uk",
                        "show_name",
                        "face_url",
                        "avatar_url",
                        "widget_url",
                        "widget_id",
                        "user_label",
                        "ctime",
                        "role",
                        "relation"
                )
                .from(builder)
                .createView(database)
    }

    /**
     * Joins tag rows to their tagged file. The join condition itself requires
     * group_messages_category_tag.is_tag=0, so rows with any other is_tag value cannot match a
     * file through this join.
     */
    private fun createGroupTagCategoryView(database: SQLiteDatabase) {
        // The file is matched on tag_msg_id, group_id and tag_msg_fsid together. people, remarks
        // and groups_people are then reached through the file's uk, so the name columns describe
        // the uploader of the tagged file.
        val builder = TableBuilder("group_messages_category_tag")
                .join("groups_messages_files").on("group_messages_category_tag.tag_msg_id=groups_messages_files.msg_id")
                .and("group_messages_category_tag.group_id=groups_messages_files.group_id")
                .and("tag_msg_fsid=fsid")
                .and("group_messages_category_tag.is_tag=0")
                .join("people").on("groups_messages_files.uk=people.uk")
                .join("remarks").on("groups_messages_files.uk=remarks.uk")
                .join("groups_people").on("group_messages_category_tag.group_id=groups_people.group_id")
                .and("groups_messages_files.uk=groups_people.uk")
        // The where clause keeps rows whose file status is 0 or 1, plus rows with is_tag=1 and a
        // null file status. If the join leaves the file columns null for unmatched rows, an
        // is_tag=1 row passes through the third branch.
        ViewBuilder("v_group_messages_category_from_tag")
                .columns(
                        "group_messages_category_tag._id",
                        "group_messages_category_tag.tag_msg_id",
                        "group_messages_category_tag.is_tag",
                        "group_messages_category_tag.tag_name",
                        "group_messages_category_tag.parent_tag",
                        "group_messages_category_tag.tag_msg_ctime",
                        "group_messages_category_tag.tag_msg_mtime",
                        "group_messages_category_tag.tag_msg_count",
                        "group_messages_category_tag.tag_msg_fsid",
                        "groups_messages_files.uk",
                        "people.avatar_url",
                        "people.widget_url",
                        "people.widget_id",
                        "people.user_label",
                        "groups_messages_files.status",
                        "group_messages_category_tag.group_id",
                        columnResolver?.coalesce("remark", "name_card", "nick_name", "people.uname", "groups_messages_files.uname").toString() + " AS " + "name",
                        "fsid",
                        "path",
                        "server_filename",
                        "size",
                        "is_dir",
                        "thumbnail_url",
                        "thumbnail_small_url",
                        "server_ctime",
                        "server_mtime",
                        "dlink",
                        "category",
                        "image_prev_url2",
                        "image_prev_url3",
                        "image_prev_url4"
                )
                .from(builder)
                .where("groups_messages_files.status=0 OR groups_messages_files.status=1 OR (is_tag=1 AND groups_messages_files.status IS NULL)")
                .createView(database)
    }

    /**
     * The people detail view for one category table. The extra second column depends on the view
     * name, and the join layout is the same for all three callers.
     */
    private fun createPeopleCategoryDetailView(
            database: SQLiteDatabase,
            table: String,
            view: String) {
        // For the month view the extra column is ctime_month, and for the filetype view it is
        // table.category; any other name, including the from-user view, yields null and no extra
        // column.
        val ctimeTime = when (view) {
            "v_people_messages_category_month_details" -> "ctime_month"
            "v_people_messages_category_filetype_details" -> table + ".category"
            else -> null
        }

        // The two arrays differ only in the ctimeTime entry at index 1. For example, the month
        // view gets 28 columns and the from-user view 27, so a change to one array normally has to
        // be mirrored in the other.
        val columns = if (ctimeTime != null) {
            arrayOf(
                    table + "._id",
                    ctimeTime,
                    "people.avatar_url",
                    "people.widget_url",
                    "people.widget_id",
                    "people.user_label",
                    table + ".conversation_uk",
                    table + ".msg_id",
                    "ctime",
                    "people_messages_files.uk",
                    "status",
                    columnResolver?.coalesce("remark", "nick_name", "people.uname", "people_messages_files.uname").toString() + " AS " + "name",
                    "files_count",
                    "fsid",
                    "path",
                    "server_filename",
                    "size",
                    "server_mtime",
                    "is_dir",
                    "thumbnail_url",
                    "thumbnail_small_url",
                    "dlink",
                    "server_ctime",
                    "files_msg_type",
                    "md5",
                    "image_prev_url2",
                    "image_prev_url3",
                    "image_prev_url4"
            )
        } else {
            // Used when ctimeTime is null; it matches the array above minus the second entry.
            arrayOf(
                    table + "._id",
                    "people.avatar_url",
                    "people.widget_url",
                    "people.widget_id",
                    "people.user_label",
                    table + ".conversation_uk",
                    table + ".msg_id",
                    "ctime",
                    "people_messages_files.uk",
                    "status",
                    columnResolver?.coalesce("remark", "nick_name", "people.uname", "people_messages_files.uname").toString() + " AS " + "name",
                    "files_count",
                    "fsid",
                    "path",
                    "server_filename",
                    "size",
                    "server_mtime",
                    "is_dir",
                    "thumbnail_url",
                    "thumbnail_small_url",
                    "dlink",
                    "server_ctime",
                    "files_msg_type",
                    "md5",
                    "image_prev_url2",
                    "image_prev_url3",
                    "image_prev_url4"
            )
        }

        // The file is matched on msg_id, min_server_ctime_fsid=fsid and conversation_uk, so each
        // category row pairs with the single file whose fsid equals its min_server_ctime_fsid.
        // people and remarks are then reached by that file's uk.
        val builder = TableBuilder(table)
                .join("people_messages_files").on(table + ".msg_id=people_messages_files.msg_id").and("min_server_ctime_fsid=fsid").and(table + ".conversation_uk=people_messages_files.conversation_uk")
                .join("people").on("people_messages_files.uk=people.uk")
                .join("remarks").on("people_messages_files.uk=remarks.uk")
        // The spread operator passes the chosen array as separate column arguments.
        ViewBuilder(view)
                .columns(*columns)
                .from(builder)
                .createView(database)
    }

    /**
     * The group counterpart of createPeopleCategoryDetailView. It qualifies ctime, uk and status
     * with groups_messages_files and adds a groups_people join for name_card.
     */
    private fun createGroupCategoryDetailView(
            database: SQLiteDatabase,
            table: String,
            view: String) {
        // Unlike the people version, an unlisted view name falls into the else branch and receives
        // table.category instead of null.
        val ctimeTime = when (view) {
            "v_group_messages_category_month_details" -> "ctime_month"
            "v_group_messages_category_filetype_details" -> table + ".category"
            "v_group_messages_category_from_user_details" -> {
                // GROUP_MESSAGES_CATEGORY_FROM_USERS_DETAIL 不需要ctime_month和category项目
                "GROUP_MESSAGES_CATEGORY_FROM_USERS_DETAIL \u4e0d\u5904\u7406\uff0c\u8df3\u8fc7".d()
                // Returning null here is what selects the shorter column array below for the
                // from-user view.
                null
            }
            else -> table + ".category"
        }

        // The arrays differ only in the ctimeTime entry at index 1: 26 columns with it and 25
        // without. Unlike the people arrays, neither carries files_msg_type or md5.
        val columns = if (ctimeTime != null) {
            arrayOf(
                    table + "._id",
                    ctimeTime,
                    "people.avatar_url",
                    "people.widget_url",
                    "people.widget_id",
                    "people.user_label",
                    table + ".group_id",
                    table + ".msg_id",
                    "groups_messages_files.ctime",
                    "groups_messages_files.uk",
                    "groups_messages_files.status",
                    columnResolver?.coalesce("remark", "name_card", "nick_name", "people.uname", "groups_messages_files.uname").toString() + " AS " + "name",
                    "files_count",
                    "fsid",
                    "path",
                    "server_filename",
                    "size",
                    "server_mtime",
                    "is_dir",
                    "thumbnail_url",
                    "thumbnail_small_url",
                    "dlink",
                    "server_ctime",
                    "image_prev_url2",
                    "image_prev_url3",
                    "image_prev_url4"
            )
        } else {
            // Used only for the from-user view, the one case where ctimeTime is null.
            arrayOf(
                    table + "._id",
                    "people.avatar_url",
                    "people.widget_url",
                    "people.widget_id",
                    "people.user_label",
                    table + ".group_id",
                    table + ".msg_id",
                    "groups_messages_files.ctime",
                    "groups_messages_files.uk",
                    "groups_messages_files.status",
                    columnResolver?.coalesce("remark", "name_card", "nick_name", "people.uname", "groups_messages_files.uname").toString() + " AS " + "name",
                    "files_count",
                    "fsid",
                    "path",
                    "server_filename",
                    "size",
                    "server_mtime",
                    "is_dir",
                    "thumbnail_url",
                    "thumbnail_small_url",
                    "dlink",
                    "server_ctime",
                    "image_prev_url2",
                    "image_prev_url3",
                    "image_prev_url4"
            )
        }

        // groups_people is matched on the category table's group_id and the file's uk, so
        // name_card belongs to the file uploader in that group.
        val builder = TableBuilder(table)
                .join("groups_messages_files").on(table + ".msg_id=groups_messages_files.msg_id").and("min_server_ctime_fsid=fsid").and(table + ".group_id=groups_messages_files.group_id")
                .join("people").on("groups_messages_files.uk=people.uk")
                .join("remarks").on("groups_messages_files.uk=remarks.uk")
                .join("groups_people").on(table + ".group_id=groups_people.group_id").and("groups_messages_files.uk=groups_people.uk")
        // As in the people version, the selected array is spread into columns before from and
        // createView run.
        ViewBuilder(view)
                .columns(*columns)
                .from(builder)
                .createView(database)
    }
}
