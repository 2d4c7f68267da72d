/*
 * Upgrades the schema by adding is_friend to followlist, invite_status to groups and two unread
 * counters to conversations. It then rebuilds four views to expose these columns and recreates
 * people_messages_last_time empty. upgrade runs these steps in that order, and the column step has
 * to come first because the rebuilt views select the new columns. Only the table rebuild sits
 * inside the try. A SQLiteException from that rebuild is logged and rethrown, while one from the
 * earlier steps propagates without that log, except for statements run through execSilently, which
 * only warn. One ColumnCoalescer builds the name, pinyin and time expressions for every view.
 */
package com.baidu.netdisk.cloudp2p.provider;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.UserDatabaseHelper;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 1. 加入字段：是否好友、邀请入群状态、会话未读消息数等；
 * 2. 视图修改：v_followlist, v_people_detail, v_groups_detail, v_conversations
 * 3. 重建 people_messages_last_time 表
 */
public class Version1009Upgrade implements IVersion {
    /**
     * Log tag for the success and failure messages of the table rebuild and for the execSilently
     * warnings.
     */
    private static final String TAG = "Version1009";

    /**
     * Shared by all four view builders for their ordered fallback expressions and the combined
     * ctime expression.
     */
    private ColumnCoalescer columnCoalescer = new ColumnCoalescer();

    @Override
    public void upgrade(final SQLiteDatabase db) {
        // upgrade
        addFriendAndInviteColumns(db);
        // The old views are dropped first so that createViews can define them again under the same
        // names with the new columns.
        dropOldViews(db);
        createViews(db);

        try {
            // Dropping the table discards every stored row, so per-user last times start empty
            // after this upgrade. IF EXISTS keeps the drop from failing when the table was never
            // created.
            db.execSQL("DROP TABLE IF EXISTS people_messages_last_time");
            // UNIQUE(uk) ON CONFLICT REPLACE keeps one row per user. Inserting uk 42 with ctime
            // 100 and then uk 42 with ctime 200 deletes the first row and leaves a single row with
            // ctime 200 and a new _id. The REPLACE applies only to the UNIQUE constraint, so an
            // insert that leaves uk or ctime NULL still fails on NOT NULL.
            final String createPeopleMessagesLastTimeTable = "CREATE TABLE IF NOT EXISTS "
                    + "people_messages_last_time"
                    + "("
                    + "_id"
                    + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "uk"
                    + " BIGINT NOT NULL,"
                    + "ctime"
                    + " BIGINT NOT NULL," + "UNIQUE("
                    + "uk"
                    + ") ON CONFLICT REPLACE" + ")";
            db.execSQL(createPeopleMessagesLastTimeTable);
            // Reached only when both the drop and the create succeed.
            KernelLog.d(TAG, "Upgrade success!");

        } catch (final SQLiteException e) {
            KernelLog.e(TAG, "Upgrade failed!", e);
            throw e;
        }
    }

    /**
     * is_friend and invite_status are NOT NULL DEFAULT 0, so rows that already exist read 0 rather
     * than NULL after the ALTER. The two conversations counters go through execSilently, so if
     * that ALTER TABLE fails, for instance because the column already exists, the failure is only
     * logged and the upgrade continues.
     */
    private void addFriendAndInviteColumns(SQLiteDatabase db) {
        new TableBuilder("followlist").addColumn("is_friend",
                "INTEGER NOT NULL DEFAULT 0").alter(db);
        new TableBuilder("groups").addColumn("invite_status",
                "INTEGER NOT NULL DEFAULT 0").alter(db);

        execSilently(db, "ALTER TABLE conversations ADD COLUMN "
                + "people_message_unread_count INTEGER NOT NULL DEFAULT 0");
        execSilently(db, "ALTER TABLE conversations ADD COLUMN "
                + "group_message_unread_count INTEGER NOT NULL DEFAULT 0");
    }

    /**
     * These DROP VIEW statements have no IF EXISTS. A missing view raises SQLiteException, which
     * execSilently turns into a warning, and createViews still builds the view.
     */
    private void dropOldViews(SQLiteDatabase db) {
        execSilently(db, "DROP VIEW " + ViewNames.followlistView);
        execSilently(db, "DROP VIEW " + ViewNames.peopleDetailView);
        execSilently(db, "DROP VIEW " + ViewNames.groupsDetailView);
        execSilently(db, "DROP VIEW " + ViewNames.conversationsView);
    }

    /**
     * Runs one statement and logs any SQLiteException as a warning without rethrowing it, so the
     * caller's next statement runs regardless of this one's result.
     */
    private void execSilently(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLiteException e1) {
            KernelLog.w(TAG, e1.toString(), e1);
        }
    }

    /**
     * Recreates the four dropped views. Each method builds a column array and a TableBuilder join
     * chain and passes them to a ViewBuilder.
     */
    private void createViews(final SQLiteDatabase db) {
        createFollowlistView(db);
        createPeopleDetailView(db);
        createGroupsDetailView(db);
        createConversationsView(db);
    }

    /**
     * Builds the followed-users view, now including is_friend from followlist. name and
     * pinyin_index take their fallbacks in the same order, remark, then nick_name, then uname, so
     * sorting follows the name that is shown.
     */
    private void createFollowlistView(final SQLiteDatabase db) {
        // Columns
        final String[] columns = {
                "followlist._id", "followlist.uk",
                "source", columnCoalescer.coalesce(
                        "remark", "nick_name", "uname") + " AS "
                        + "name",
                columnCoalescer.coalesce("remark_pinyin_index",
                        "nick_name_pinyin_index", "uname_pinyin_index") + " AS "
                        + "pinyin_index", "uname", "nick_name",
                "remark", "avatar_url", "intro", "third", "vip_type",
                "is_friend"
        };

        // FROM <table_name> JOIN <table1_name>
        final TableBuilder tableBuilder = new TableBuilder("followlist")
                .join("people")
                .on(
                        "followlist.uk=people.uk")
                .join("blacklist")
                .on(
                        "followlist.uk=blacklist.uk")
                .join("remarks")
                .on(
                        "followlist.uk=remarks.uk");

        // Rows whose joined blacklist.uk is not NULL are filtered out, so a blacklisted user is
        // absent here even when followed.
        new ViewBuilder(ViewNames.followlistView).columns(columns).from(tableBuilder)
                .where("blacklist.uk"
                        + " IS NULL").create(db);
    }

    /**
     * Builds the per-user detail view, adding is_friend from the followlist join. is_follow and
     * is_blacklist are 0 when the matching followlist or blacklist uk is NULL and 1 otherwise. For
     * example, a followed, non-blacklisted user gets is_follow 1 and is_blacklist 0.
     */
    private void createPeopleDetailView(final SQLiteDatabase db) {
        // Columns
        final String[] columns = {
                "people._id", "people.uk", "uname", "nick_name",
                "remark",
                columnCoalescer.coalesce("remark",
                        "nick_name", "uname") + " AS name",
                "avatar_url", "intro",
                "third", "vip_type", "is_friend", "mobile",
                "email", new UserDatabaseHelper().when("followlist.uk"
                        + " IS NULL").then(String.valueOf(0))
                        .otherwise(String.valueOf(1)).end("is_follow"),
                new UserDatabaseHelper().when("blacklist.uk"
                        + " IS NULL").then(String.valueOf(0))
                        .otherwise(String.valueOf(1)).end("is_blacklist"), "source"
        };

        // FROM <table_name> JOIN <table1_name>
        final TableBuilder tableBuilder = new TableBuilder("people")
                .join("people_extend_infos")
                .on(
                        "people.uk=people_extend_infos.uk")
                .join("followlist")
                .on(
                        "people.uk=followlist.uk")
                .join("blacklist")
                .on(
                        "people.uk=blacklist.uk")
                .join("remarks")
                .on(
                        "people.uk=remarks.uk");

        new ViewBuilder(ViewNames.peopleDetailView).columns(columns).from(tableBuilder).create(db);
    }

    /**
     * Builds the group detail view from groups plus its local settings row, matched on group_id.
     * invite_status comes from the column that addFriendAndInviteColumns adds to groups, so groups
     * that existed before this upgrade show 0.
     */
    private void createGroupsDetailView(final SQLiteDatabase db) {
        // Columns
        final String[] columns = {
                "groups._id",
                "name",
                "desc", "announce", "type", "ctime",
                "create_uk",
                "people_limit", "groups.group_id", "is_ignore_notify",
                "is_save_to_contacts", "is_banded",
                "is_group_members_name_visible", "invite_status"
        };

        // FROM <table_name> JOIN <table1_name>
        final TableBuilder tableBuilder = new TableBuilder("groups")
                .join("groups_local_setttings")
                .on(
                        "groups.group_id=groups_local_setttings.group_id");

        new ViewBuilder(ViewNames.groupsDetailView).columns(columns).from(tableBuilder).create(db);
    }

    /**
     * Builds the conversation-list view. For conversation_type 0, group_id_conversation_uk is
     * matched against p1, f1 and r1. For conversation_type 1, conversations.uk, the member inside
     * the group, is matched against p2, f2 and r2. is_friend therefore reads f2.is_friend for
     * group rows and f1.is_friend otherwise, and vip_type is taken from p1 only.
     */
    private void createConversationsView(final SQLiteDatabase db) {
        // Columns
        final String[] columns = {
                "conversations._id", "conversation_type",
                "conversations.msg_type",
                "group_id_conversation_uk", "send_state",
                "conversations.avatar_url",
                // conversation_name: 群或个人名称
                new UserDatabaseHelper().when(
                        "conversation_type=1")
                        .then(
                                columnCoalescer.coalesce("groups.name",
                                        "conversation_name"))
                        .otherwise(
                                columnCoalescer.coalesce("r1.remark",
                                        "p1.nick_name",
                                        "p1.uname",
                                        "conversation_name"))
                        .end("conversation_name"),
                "avatar_part1_url",
                "avatar_part2_url", "avatar_part3_url",
                "avatar_part4_url", "conversations.uk",
                // name: 用户名字，优先人工备注
                new UserDatabaseHelper().when(
                        "conversation_type=1")
                        .then(
                                columnCoalescer.coalesce("r2.remark", "name_card",
                                        "p2.nick_name",
                                        "p2.uname", "conversations.uname"))
                        .otherwise(
                                columnCoalescer.coalesce("r2.remark",
                                        "p2.nick_name",
                                        "p2.uname",
                                        "conversations.uname"))
                        .end("name"),
                "p1.vip_type AS vip_type",
                new UserDatabaseHelper().when(
                        "conversation_type=1")
                        .then(
                                "f2.is_friend")
                        .otherwise(
                                "f1.is_friend")
                        .end("is_friend"),
                "is_official",
                "msg_type",
                "conversations.msg_content",
                // 会话时间与草稿时间合并为 ctime
                columnCoalescer.combineTimes("conversations.ctime", "draft_ctime")
                        + " AS ctime",
                "people_message_unread_count",
                "group_message_unread_count",
                new UserDatabaseHelper().when(
                        "conversation_type=1")
                        .then(
                                "groups_local_setttings.is_ignore_notify")
                        .otherwise(
                                "people_messages_detail.is_ignore_notify")
                        .end("is_ignore_notify"),
                "draft_content",
                "group_message_unread_file_count",
                "files_count",
                "people_message_unread_file_count"
        };

        // FROM <table_name> JOIN <table1_name>
        final TableBuilder tableBuilder = new TableBuilder("conversations")
                .join("draft_messages")
                .on(
                        "group_id_conversation_uk=drafts_group_id_conversation_uk")
                .and(
                        "conversation_type=draft_conversation_type")
                .join(ViewNames.peopleMessagesUnreadFileCountView)
                .on(
                        "conversation_type=0")
                .and(
                        "group_id_conversation_uk="
                                + ViewNames.peopleMessagesUnreadFileCountView
                                + ".conversation_uk")
                .join(ViewNames.groupMessagesUnreadFileCountView)
                .on(
                        "conversation_type=1")
                .and(
                        "group_id_conversation_uk="
                                + ViewNames.groupMessagesUnreadFileCountView
                                + ".group_id")
                .joinAs("people", "p1")
                .on(
                        "conversation_type=0")
                .and(
                        "group_id_conversation_uk=p1.uk")
                .joinAs("people", "p2")
                .on(
                        "conversation_type=1")
                .and(
                        "conversations.uk=p2.uk")
                .joinAs("followlist", "f1")
                .on(
                        "conversation_type=0")
                .and(
                        "group_id_conversation_uk=f1.uk")
                .joinAs("followlist", "f2")
                .on(
                        "conversation_type=1")
                .and(
                        "conversations.uk=f2.uk")
                .joinAs("remarks", "r1")
                .on(
                        "conversation_type=0")
                .and(
                        "group_id_conversation_uk=r1.uk")
                .joinAs("remarks", "r2")
                .on(
                        "conversation_type=1")
                .and(
                        "conversations.uk=r2.uk")
                .join("groups")
                .on(
                        "conversation_type=1")
                .and(
                        "group_id_conversation_uk=groups.group_id")
                .join("groups_people")
                .on(
                        "conversation_type=1")
                .and(
                        "group_id_conversation_uk=groups_people.group_id")
                .and(
                        "conversations.uk=groups_people.uk")
                .join("groups_local_setttings")
                .on(
                        "group_id_conversation_uk=groups_local_setttings.group_id")
                .join("people_messages_detail")
                .on(
                        "conversation_type=0")
                .and(
                        "group_id_conversation_uk=people_messages_detail.uk");

        // people_message_unread_count and group_message_unread_count are selected by name without
        // joining any unread-count view. addFriendAndInviteColumns adds them to conversations with
        // default 0. Unread file counts still come from the two file-count views joined above.
        new ViewBuilder(ViewNames.conversationsView).columns(columns).from(tableBuilder)
                .create(db);
    }
}
