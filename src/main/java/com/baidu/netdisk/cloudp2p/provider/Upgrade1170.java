/*
 * Adds certification columns to people and a rich_text column to groups_messages, creates a
 * groups_status table, and rebuilds v_conversations, v_groups_messages and v_groups_detail to
 * expose them. upgrade runs the additions, then the drops, then the rebuilds. v_groups_detail
 * joins groups_status and the other views read the new columns, so all of those must exist before
 * any view is created. Dropping a missing view is logged as a warning. A SQLiteException from
 * creating the table, altering tables or building views is logged and rethrown. The final columns
 * helper builds the name and ctime expressions.
 */
package com.baidu.netdisk.cloudp2p.provider;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.UserDatabaseHelper;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.log.Logger2;

public class Upgrade1170 implements IVersion {

    private static final String TAG = "Version1170";

    /**
     * Final helper created in the constructor and shared by the conversation and group message
     * builders.
     */
    private final ColumnCoalescer columns;

    public Upgrade1170() {

        this.columns = new ColumnCoalescer();
    }

    @Override
    public void upgrade(final SQLiteDatabase db) {

        try {

            addNewTablesAndColumns(db);

            dropOldViews(db);

            rebuildViews(db);

        } catch (final SQLiteException e) {
            Logger2.e(TAG, "Upgrade failed!", e);
            throw e;
        }

    }

    /**
     * create groups_status table and add new columns
     * @param db SQLiteDatabase
     */
    private void addNewTablesAndColumns(final SQLiteDatabase db) {

        // Both certification columns are nullable and have no default, so existing people rows
        // hold NULL in them until they are written.
        new TableBuilder("people")
                .addColumn("certification_type", "INTEGER")
                .addColumn("certification_name", "TEXT")
                .alter(db);

        // rich_text has no default, so existing group messages hold NULL there.
        new TableBuilder("groups_messages")
                .addColumn("rich_text", "TEXT")
                .alter(db);

        // IF NOT EXISTS lets the statement run on a database that already has groups_status.
        // UNIQUE(group_id) ON CONFLICT REPLACE keeps one row per group: inserting a row for group
        // 7 while a row for group 7 exists deletes the old row and keeps the new one.
        String sql = "CREATE TABLE IF NOT EXISTS groups_status("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id BIGINT NOT NULL,"
                + "status INTEGER NOT NULL DEFAULT 0,"
                + "freeze_bit INTEGER NOT NULL DEFAULT 0,"
                + "freeze_end_time BIGINT NOT NULL DEFAULT 0,"
                + "UNIQUE(group_id) ON CONFLICT REPLACE" + ")";
        // Unlike the drops, this is not wrapped. A failure here reaches upgrade, which logs and
        // rethrows it before any view is dropped.
        db.execSQL(sql);

    }

    private void dropOldViews(final SQLiteDatabase db) {

        // Handled the same way execSafely would handle it: a missing v_conversations only produces
        // a warning, and the remaining drops still run.
        try {
            db.execSQL("DROP VIEW v_conversations");
        } catch (SQLiteException e) {
            Logger2.w(TAG, e.toString(), e);
        }

        execSafely(db, "DROP VIEW v_groups_messages");

        execSafely(db, "DROP VIEW v_groups_detail");

    }

    private void rebuildViews(final SQLiteDatabase db) {

        // Each builder runs after all the drops, so none of the views it creates exist at that
        // point.
        buildConversationsView(db);

        buildGroupsMessagesView(db);

        buildGroupsDetailView(db);

    }

    /**
     * 重新创建对话框的视图信息
     * @param db the SQLiteDatabase
     */
    private void buildConversationsView(final SQLiteDatabase db) {

        // The certification values come only from p1, which is joined only for type 0 rows. The
        // ifnull wrappers make is_ignore_notify and is_top read 0 instead of NULL when no settings
        // or detail row matched; for example, a peer conversation with no people_messages_detail
        // row reports is_top 0.
        final String[] selected = {
                "conversations._id",
                "conversation_type",
                "conversations.msg_type",
                "group_id_conversation_uk",
                "send_state",
                "conversations.avatar_url",
                // CASE WHEN
                new UserDatabaseHelper()
                        .when("conversation_type=1")
                        .then(columns.coalesce("groups.name",
                                "conversation_name"))
                        .otherwise(columns.coalesce("r1.remark",
                                "p1.nick_name",
                                "p1.uname",
                                "conversation_name"))
                        .end("conversation_name"),
                "avatar_part1_url",
                "avatar_part2_url",
                "avatar_part3_url",
                "avatar_part4_url",
                "conversations.uk",
                // CASE WHEN
                new UserDatabaseHelper()
                        .when("conversation_type=1")
                        .then(columns.coalesce("r2.remark",
                                "name_card",
                                "p2.nick_name",
                                "p2.uname",
                                "conversations.uname"))
                        .otherwise(columns.coalesce("r2.remark",
                                "p2.nick_name",
                                "p2.uname",
                                "conversations.uname"))
                        .end("name"),
                "p1.vip_type AS vip_type",
                "p1.vip_level AS vip_level",
                "p1.certification_type AS certification_type",
                "p1.certification_name AS certification_name",
                // CASE WHEN
                new UserDatabaseHelper()
                        .when("conversation_type=1")
                        .then("f2.is_friend")
                        .otherwise("f1.is_friend")
                        .end("is_friend"),
                "is_official",
                "account_type",
                "msg_type",
                "conversations.msg_content",
                columns.max("conversations.ctime",
                            "draft_ctime")
                        + " AS ctime",
                "people_message_unread_count",
                "group_message_unread_count",
                // CASE WHEN
                new UserDatabaseHelper()
                    .when("conversation_type=1")
                    .then("ifnull(groups_local_setttings.is_ignore_notify, 0)")
                    .otherwise("ifnull(people_messages_detail.is_ignore_notify, 0)")
                    .end("is_ignore_notify"),
                // CASE WHEN
                new UserDatabaseHelper()
                    .when("conversation_type=1")
                    .then("ifnull(groups_local_setttings.is_top, 0)")
                    .otherwise("ifnull(people_messages_detail.is_top, 0)")
                    .end("is_top"),
                "draft_content",
                "group_message_unread_file_count",
                "files_count",
                "people_message_unread_file_count"
        };

        // The join keys are the same as for the earlier v_conversations: peer-side aliases key on
        // group_id_conversation_uk for type 0, and group-side aliases key on conversations.uk for
        // type 1.
        final TableBuilder query = new TableBuilder("conversations")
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
                .and("group_id_conversation_uk=people_messages_detail.uk");

        // This drops group conversations whose joined groups.name is NULL or empty, and keeps
        // every conversation of any other type.
        final String filter = "(conversation_type = 1"
                + " AND groups.name<>''"
                + " AND groups.name IS NOT NULL)"
                + " OR conversation_type <> 1";

        final ViewBuilder view = new ViewBuilder("v_conversations")
                .select(selected)
                .from(query)
                .where(filter);

        view.create(db);

    }

    /**
     * 重新创建群消息的视图信息
     * @param db the SQLiteDatabase
     */
    private void buildGroupsMessagesView(final SQLiteDatabase db) {

        // name tries remark, then name_card from the sender's group membership, then nick_name,
        // then the people and message unames, in the order passed to coalesce. uname is qualified
        // because both groups_messages and people carry it.
        final String[] selected = {
                "groups_messages._id",
                "groups_messages.uname",
                columns.coalesce(
                        "remark",
                        "name_card",
                        "nick_name",
                        "people.uname",
                        "groups_messages.uname")
                    + " AS name",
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
                "groups_messages_files.status"
                    + " AS file_status",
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
                "rich_text"
        };

        // groups_people is matched on both group_id and uk, so name_card comes from the sender's
        // membership in that same group. The file join is narrowed to the row whose fsid equals
        // min_server_ctime_fsid.
        final TableBuilder query = new TableBuilder("groups_messages")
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
                .and("min_server_ctime_fsid=fsid");
        final ViewBuilder view = new ViewBuilder("v_groups_messages")
                .select(selected)
                .from(query);

        view.create(db);

    }

    /**
     * status, freeze_bit and freeze_end_time come from the groups_status table created earlier in
     * this upgrade, joined to groups by group_id.
     */
    private void buildGroupsDetailView(final SQLiteDatabase db) {

        final String[] selected = {
                "groups._id",
                "group_number",
                "search_status",
                "name",
                "desc",
                "announce",
                "type",
                "ctime",
                "create_uk",
                "people_limit",
                "groups.group_id",
                "is_ignore_notify",
                "is_top",
                "is_save_to_contacts",
                "is_banded",
                "is_group_members_name_visible",
                "invite_status",
                "status",
                "freeze_bit",
                "freeze_end_time"
        };

        // Both joins key on groups.group_id. This is why groups_status has to be created in
        // addNewTablesAndColumns before this view is built.
        final TableBuilder query = new TableBuilder("groups")
                .join("groups_local_setttings")
                .on("groups.group_id=groups_local_setttings.group_id")
                .join("groups_status")
                .on("groups.group_id=groups_status.group_id");

        final ViewBuilder view = new ViewBuilder("v_groups_detail")
                .select(selected)
                .from(query);

        view.create(db);

    }

    /**
     * Logs a SQLiteException as a warning instead of rethrowing it, so a view that is already
     * absent does not stop the upgrade.
     */
    private void execSafely(final SQLiteDatabase db, final String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            Logger2.w(TAG, e.toString(), e);
        }
    }

}
