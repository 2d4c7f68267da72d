/*
 * Upgrades the database schema by adding vip_type to people and is_official to people_messages and
 * conversations, then replacing four views so that they expose these columns. upgrade runs three
 * steps in a fixed order: alter the tables, drop the old views, then create them again. All view
 * builders share one ColumnCoalescer to build their fallback name expressions and the merged time
 * expression. A failure to drop a view is only logged as a warning. A SQLiteException from the
 * other steps reaches the catch in upgrade, where it is logged and rethrown.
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
 * 会话列表等视图加上vip类型及官方标识
 */
public class Version1007Upgrade implements IVersion {

    /**
     * Log tag for the error written by upgrade and for the warnings written by execSilently.
     */
    private static final String TAG = "Version1007";

    /**
     * A single instance serves every view built in this class, supplying the ordered fallback
     * chains for name columns and the combined ctime expression.
     */
    private ColumnCoalescer columnCoalescer = new ColumnCoalescer();

    @Override
    public void upgrade(final SQLiteDatabase db) {

        // upgrade
        try {
            // Columns are added before the views are rebuilt, because the new views select
            // vip_type and is_official. Any SQLiteException from these steps is logged and
            // rethrown, so the upgrade does not count as done.
            addVipTypeAndOfficialColumns(db);
            // Dropping each view before creating it lets the view be defined again under its
            // existing name, this time with the new column list.
            dropOldViews(db);
            createViews(db);

        } catch (final SQLiteException e) {
            KernelLog.e(TAG, "Upgrade failed!", e);
            throw e;
        }
    }

    /**
     * Each TableBuilder targets one table and adds one column with the bare type INTEGER and no
     * default clause, so rows that already exist hold NULL in vip_type and is_official until they
     * are written again.
     */
    private void addVipTypeAndOfficialColumns(final SQLiteDatabase db) {
        new TableBuilder("people").addColumn("vip_type", "INTEGER").alter(db);
        new TableBuilder("people_messages").addColumn("is_official", "INTEGER").alter(db);
        new TableBuilder("conversations").addColumn("is_official", "INTEGER").alter(db);
    }

    /**
     * These DROP VIEW statements have no IF EXISTS, so a missing view raises SQLiteException.
     * execSilently turns that into a warning so that createViews still runs.
     */
    private void dropOldViews(final SQLiteDatabase db) {
        execSilently(db, "DROP VIEW " + ViewNames.conversationsView);
        execSilently(db, "DROP VIEW " + ViewNames.peopleDetailView);
        execSilently(db, "DROP VIEW " + ViewNames.followlistView);
        execSilently(db, "DROP VIEW " + ViewNames.peopleMessagesView);
    }

    /**
     * Runs one statement and logs any SQLiteException as a warning instead of rethrowing it, so
     * the caller goes on to its next statement whether or not this one succeeded.
     */
    private void execSilently(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLiteException e1) {
            KernelLog.w(TAG, e1.toString(), e1);
        }
    }

    /**
     * Rebuilds the four views that dropOldViews removed, one method per view. Each method builds a
     * column array and a TableBuilder join chain and passes both to a ViewBuilder.
     */
    private void createViews(final SQLiteDatabase db) {
        createConversationsView(db);
        createPeopleDetailView(db);
        createFollowlistView(db);
        createPeopleMessagesView(db);
    }

    /**
     * Builds the conversation-list view. For conversation_type 0, group_id_conversation_uk is a
     * user's uk and is matched against p1, f1 and r1. For conversation_type 1 it is a group id,
     * and conversations.uk, the member inside that group, is matched against p2, f2 and r2. The
     * people unread-count view is joined for types 0 and 18, but the people unread-file-count view
     * only for type 0. Group rows also join groups and groups_people.
     */
    private void createConversationsView(final SQLiteDatabase db) {
        // Columns
        final String[] columns = new String[]{
                "conversations._id",
                "conversation_type",
                "conversations.msg_type",
                "group_id_conversation_uk",
                "send_state",
                "conversations.avatar_url",
                // conversation_name: 群或个人名称
                new UserDatabaseHelper()
                        .when("conversation_type=1")
                        .then(columnCoalescer.coalesce("groups.name", "conversation_name"))
                        .otherwise(columnCoalescer.coalesce("r1.remark",
                                        "p1.nick_name",
                                        "p1.uname",
                                        "conversation_name"))
                        .end("conversation_name"),
                "avatar_part1_url",
                "avatar_part2_url",
                "avatar_part3_url",
                "avatar_part4_url",
                "conversations.uk",
                // name: 用户名字，优先人工备注
                new UserDatabaseHelper()
                        .when("conversation_type=1")
                        .then(columnCoalescer.coalesce("r2.remark", "name_card",
                                "p2.nick_name",
                                "p2.uname", "conversations.uname"))
                        .otherwise(columnCoalescer.coalesce("r2.remark",
                                "p2.nick_name",
                                "p2.uname",
                                "conversations.uname"))
                        .end("name"),
                "p1.vip_type AS vip_type",
                "is_official",
                "msg_type",
                "conversations.msg_content",
                // 会话时间与草稿时间合并为 ctime
                columnCoalescer.combineTimes("conversations.ctime", "draft_ctime") + " AS ctime",
                "people_message_unread_count",
                "group_message_unread_count",
                new UserDatabaseHelper().when("conversation_type=1")
                        .then("groups_local_setttings.is_ignore_notify")
                        .otherwise("people_messages_detail.is_ignore_notify")
                        .end("is_ignore_notify"),
                "draft_content",
                "group_message_unread_file_count",
                "files_count",
                "people_message_unread_file_count",
        };

        // FROM <table_name> JOIN <table1_name>
        TableBuilder tableBuilder = new TableBuilder("conversations")
                .join("draft_messages")
                .on("group_id_conversation_uk=drafts_group_id_conversation_uk")
                .and("conversation_type=draft_conversation_type")
                .join(ViewNames.peopleMessagesUnreadCountView)
                .on("conversation_type IN (0,18)")
                .and("group_id_conversation_uk="
                        + ViewNames.peopleMessagesUnreadCountView + ".conversation_uk")
                .join(ViewNames.peopleMessagesUnreadFileCountView)
                .on("conversation_type=0")
                .and("group_id_conversation_uk="
                        + ViewNames.peopleMessagesUnreadFileCountView + ".conversation_uk")
                .join(ViewNames.groupsMessagesUnreadCountView)
                .on("conversation_type=1")
                .and("group_id_conversation_uk="
                        + ViewNames.groupsMessagesUnreadCountView + ".group_id")
                .join(ViewNames.groupMessagesUnreadFileCountView)
                .on("conversation_type=1")
                .and("group_id_conversation_uk="
                        + ViewNames.groupMessagesUnreadFileCountView + ".group_id")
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

        // vip_type is read from p1, whose join requires conversation_type=0. is_ignore_notify
        // comes from groups_local_setttings when conversation_type is 1 and from
        // people_messages_detail otherwise. The groups_local_setttings join matches on group id
        // alone, with no conversation_type condition.
        new ViewBuilder(ViewNames.conversationsView)
                .columns(columns)
                .from(tableBuilder)
                .create(db);
    }

    /**
     * Builds the per-user detail view from people plus its extend-info, followlist, blacklist and
     * remarks rows, all matched on uk. is_follow and is_blacklist are 0 when the joined followlist
     * or blacklist uk is NULL and 1 otherwise. For example, a user with a followlist row and no
     * blacklist row gets is_follow 1 and is_blacklist 0.
     */
    private void createPeopleDetailView(final SQLiteDatabase db) {
        // Columns
        final String[] columns = new String[]{
                "people._id", "people.uk", "uname", "nick_name",
                "remark",
                columnCoalescer.coalesce("remark",
                        "nick_name", "uname") + " AS name",
                "avatar_url", "intro",
                "third", "vip_type", "mobile",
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
                .on("people.uk=people_extend_infos.uk")
                .join("followlist")
                .on("people.uk=followlist.uk")
                .join("blacklist")
                .on("people.uk=blacklist.uk")
                .join("remarks")
                .on("people.uk=remarks.uk");

        // vip_type is selected unqualified here and reflects the column that
        // addVipTypeAndOfficialColumns adds to people.
        new ViewBuilder(ViewNames.peopleDetailView).columns(columns).from(tableBuilder).create(db);
    }

    /**
     * Builds the followed-users view. name and pinyin_index take their fallbacks in the same
     * order, remark, then nick_name, then uname, so a user's sort key matches the name that is
     * shown.
     */
    private void createFollowlistView(final SQLiteDatabase db) {
        // Columns
        final String[] columns = new String[] {
                "followlist._id", "followlist.uk",
                "source", columnCoalescer.coalesce(
                        "remark", "nick_name", "uname")
                        + " AS "
                        + "name",
                columnCoalescer.coalesce("remark_pinyin_index",
                        "nick_name_pinyin_index", "uname_pinyin_index") + " AS "
                        + "pinyin_index", "uname", "nick_name",
                "remark", "avatar_url", "intro", "third", "vip_type"
        };

        // FROM <table_name> JOIN <table1_name>
        final TableBuilder tableBuilder = new TableBuilder("followlist")
                .join("people")
                .on("followlist.uk=people.uk")
                .join("blacklist")
                .on("followlist.uk=blacklist.uk")
                .join("remarks")
                .on("followlist.uk=remarks.uk");

        // The WHERE on blacklist.uk IS NULL drops followed users who matched a blacklist row. A
        // blacklisted user is therefore missing from this view but still appears in the people
        // detail view with is_blacklist 1.
        new ViewBuilder(ViewNames.followlistView).columns(columns).from(tableBuilder)
                .where("blacklist.uk"
                        + " IS NULL")
                .create(db);
    }

    /**
     * Builds the private-message view. Message files are matched on msg_id and conversation_uk,
     * and also on min_server_ctime_fsid=fsid, which narrows the file columns to the file whose
     * fsid equals the message's min_server_ctime_fsid. The file status is aliased file_status so
     * that it does not clash with people_messages.status.
     */
    private void createPeopleMessagesView(final SQLiteDatabase db) {
        // Columns
        final String[] columns = new String[]{
                "people_messages._id",
                "people_messages.conversation_uk", "people_messages.uk",
                columnCoalescer.coalesce(
                        "remark",
                        "nick_name", "people.uname",
                        "people_messages.uname")
                        + " AS name",
                "people_messages.avatar_url",
                "people_messages.msg_id", "msg_content",
                "rich_text_title", "rich_text_content",
                "rich_text_url", "rich_text_thumb_url",
                "msg_type",
                "people_messages.ctime",
                "people_messages.status",
                "people_messages_files.status AS file_status",
                "send_state", "files_count",
                "min_server_ctime_fsid", "fsid",
                "path", "server_filename",
                "size", "server_mtime",
                "is_dir", "thumbnail_url",
                "thumbnail_small_url", "md5",
                "server_ctime", "dlink_time",
                "category", "image_prev_url2",
                "image_prev_url3", "image_prev_url4",
                "image_prev_url5", "image_prev_url6",
                "rich_text_link_type", "is_official",
        };

        // FROM <table_name> JOIN <table1_name>
        final TableBuilder tableBuilder = new TableBuilder("people_messages")
                .join("people_messages_files")
                .on("people_messages.msg_id=people_messages_files.msg_id")
                .and("people_messages.conversation_uk=people_messages_files.conversation_uk")
                .and("min_server_ctime_fsid=fsid")
                .join("people")
                .on("people_messages.uk=people.uk")
                .join("remarks")
                .on("people_messages.uk=remarks.uk");

        // is_official is selected unqualified. addVipTypeAndOfficialColumns adds it to
        // people_messages, the base table of this view. The name column falls back to
        // people_messages.uname last, after remark, nick_name and people.uname.
        new ViewBuilder(ViewNames.peopleMessagesView).columns(columns).from(tableBuilder).create(db);
    }
}
