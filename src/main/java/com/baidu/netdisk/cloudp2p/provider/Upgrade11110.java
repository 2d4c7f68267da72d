/*
 * Adds a vip_level column to people, then recreates v_conversations, v_people_detail and
 * v_followlist so that each one exposes it. upgrade alters the table first, then drops the three
 * views, then rebuilds them in the same order. The column must exist before the views that select
 * it are created. A missing view only produces a warning through execSafely. A SQLiteException
 * from the alter or from a rebuild is logged and rethrown. The shared columns helper builds the
 * coalesced name and pinyin expressions and the combined ctime column.
 */
package com.baidu.netdisk.cloudp2p.provider;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.UserDatabaseHelper;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.log.Logger2;

public class Upgrade11110 implements IVersion {
    private static final String TAG = "Version11110";

    /**
     * Shared expression helper, set once in the constructor and used by all three view builders.
     */
    private ColumnCoalescer columns;

    public Upgrade11110() {

        this.columns = new ColumnCoalescer();
    }

    @Override
    public void upgrade(SQLiteDatabase db) {

        try {

            // ----- Add table columns -----

            addPeopleVipLevel(db);

            // ----- Drop old views -----

            dropOldViews(db);

            // ----- Rebuild views -----

            rebuildViews(db);

        } catch (SQLiteException e) {
            // Failure is logged and rethrown to the caller, so the upgrade does not count as done.
            Logger2.e(TAG, "Upgrade failed!", e);
            throw e;
        }

    }

    private void addPeopleVipLevel(SQLiteDatabase db) {

        // INTEGER NOT NULL DEFAULT 0 gives every existing people row a vip_level of 0 instead of
        // null.
        new TableBuilder("people")
                .addColumn("vip_level", "INTEGER NOT NULL DEFAULT 0")
                .alter(db);

    }

    private void dropOldViews(SQLiteDatabase db) {

        // The drops are independent: if one fails, for example because that view was never
        // created, it is logged and the following drops still run.
        execSafely(db, "DROP VIEW v_conversations");

        execSafely(db, "DROP VIEW v_people_detail");

        execSafely(db, "DROP VIEW v_followlist");

    }

    private void rebuildViews(SQLiteDatabase db) {

        buildConversationsView(db);

        buildPeopleDetailView(db);

        buildFollowlistView(db);

    }

    /**
     * Logs and swallows a SQLiteException, so only the optional drops go through here. The alter
     * and the view builds are called directly, so their failures reach upgrade's catch.
     */
    private void execSafely(SQLiteDatabase db, String sql) {

        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            Logger2.w(TAG, e.toString(), e);
        }

    }

    /**
     * vip_type and vip_level both come from p1, and p1 is joined only for conversation_type 0.
     * Group conversations therefore get no p1 match, and their values for these two columns come
     * from no person row.
     */
    private void buildConversationsView(SQLiteDatabase db) {

        String[] selected = {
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
                // CASE WHEN
                new UserDatabaseHelper()
                    .when("conversation_type=1")
                    .then("f2.is_friend")
                    .otherwise("f1.is_friend")
                    .end("is_friend"),
                "is_official",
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
                    .then("groups_local_setttings.is_ignore_notify")
                    .otherwise("people_messages_detail.is_ignore_notify")
                    .end("is_ignore_notify"),
                "draft_content",
                "group_message_unread_file_count",
                "files_count",
                "people_message_unread_file_count"
        };

        // The p1, f1 and r1 joins key on group_id_conversation_uk and apply only to type 0 rows.
        // The p2, f2 and r2 joins key on conversations.uk and apply only to type 1 rows.
        // groups_people needs both the group id and the uk to match.
        TableBuilder query = new TableBuilder("conversations")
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

        // This keeps a type 1 row only when groups.name is non-null and not empty, and keeps every
        // row of any other type unchanged.
        String filter = "(conversation_type = 1"
                + " AND groups.name<>''"
                + " AND groups.name IS NOT NULL)"
                + " OR conversation_type <> 1";

        ViewBuilder view = new ViewBuilder("v_conversations")
            .select(selected)
            .from(query)
            .where(filter);

        view.create(db);

    }

    /**
     * Lists followed users together with their people and remark data, and leaves out anyone who
     * also has a matching blacklist row.
     */
    private void buildFollowlistView(SQLiteDatabase db) {

        String[] selected = {
                "followlist._id",
                "followlist.uk",
                "source",
                columns.coalesce("remark", "nick_name", "uname") + " AS name",
                columns.coalesce("remark_pinyin_index", "nick_name_pinyin_index", "uname_pinyin_index") + " AS pinyin_index",
                "uname",
                "nick_name",
                "remark",
                "avatar_url",
                "intro",
                "third",
                "vip_type",
                "is_friend",
                "vip_level",
        };

        // All three joins key on followlist.uk, so the view yields rows per followlist entry.
        TableBuilder query = new TableBuilder("followlist")
                .join("people")
                .on("followlist.uk=people.uk")
                .join("blacklist")
                .on("followlist.uk=blacklist.uk")
                .join("remarks")
                .on("followlist.uk=remarks.uk");

        // blacklist.uk is null only when no blacklist row matched, so a followee who is also
        // blacklisted does not appear in v_followlist.
        String filter = "blacklist.uk IS NULL";

        ViewBuilder view = new ViewBuilder("v_followlist")
            .select(selected)
            .from(query)
            .where(filter);

        view.create(db);

    }

    /**
     * Unlike v_followlist, this view has no WHERE clause, so blacklisted people remain visible and
     * are flagged through is_blacklist instead of being filtered out.
     */
    private void buildPeopleDetailView(SQLiteDatabase db) {

        // is_follow is 0 when no followlist row matched (followlist.uk IS NULL) and 1 otherwise;
        // is_blacklist applies the same rule to blacklist. name uses the remark, nick_name, uname
        // order.
        String[] selected = {
                "people._id",
                "people.uk",
                "uname",
                "nick_name",
                "remark",
                columns.coalesce("remark", "nick_name", "uname") + " AS name",
                "avatar_url",
                "intro",
                "third",
                "vip_type",
                "is_friend",
                "mobile",
                "email",
                "vip_level",
                // CASE WHEN
                new UserDatabaseHelper()
                    .when("followlist.uk IS NULL")
                    .then(String.valueOf(0))
                    .otherwise(String.valueOf(1))
                    .end("is_follow"),
                // CASE WHEN
                new UserDatabaseHelper()
                    .when("blacklist.uk IS NULL")
                    .then(String.valueOf(0))
                    .otherwise(String.valueOf(1))
                    .end("is_blacklist"),
                "source",
        };

        // Every join keys on people.uk, so the extend info, follow, blacklist and remark rows all
        // belong to the same person.
        TableBuilder query = new TableBuilder("people")
            .join("people_extend_infos")
            .on("people.uk=people_extend_infos.uk")
            .join("followlist")
            .on("people.uk=followlist.uk")
            .join("blacklist")
            .on("people.uk=blacklist.uk")
            .join("remarks")
            .on("people.uk=remarks.uk");

        ViewBuilder view = new ViewBuilder("v_people_detail")
            .select(selected)
            .from(query);

        view.create(db);

    }

}
