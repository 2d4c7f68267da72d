/*
 * Adds group_number and search_status columns to the groups table, then recreates the
 * v_groups_detail and v_conversations views so they expose those columns. upgrade always runs its
 * three steps in the same order: alter the table, drop the old views, build the new ones. The
 * rebuilt views select the new columns, so the alter step has to come first. A drop that fails is
 * only logged. A SQLiteException from the alter or the builds is logged and rethrown. The columns
 * helper is created once per instance and is used while building the v_conversations expressions.
 */
package com.baidu.netdisk.cloudp2p.provider;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.UserDatabaseHelper;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.log.Logger2;

public class Upgrade1110 implements IVersion {
    private static final String TAG = "Version1110";

    /**
     * Expression helper for the view builders. It is set only in the constructor, so every build
     * method can use it without a null check.
     */
    private ColumnCoalescer columns;

    public Upgrade1110() {

        this.columns = new ColumnCoalescer();
    }

    @Override
    public void upgrade(SQLiteDatabase db) {

        try {

            // ----- Add table columns -----

            addGroupColumns(db);

            // ----- Drop old views -----

            dropOldViews(db);

            // ----- Rebuild views -----

            rebuildViews(db);

            // This line is reached only if the alter, the drops and both view builds return
            // without a SQLiteException.
            Logger2.d(TAG, "Upgrade success!");

        } catch (SQLiteException e) {
            // The exception is rethrown so the caller can tell that the upgrade failed.
            Logger2.e(TAG, "Upgrade failed!", e);
            throw e;
        }

    }

    private void addGroupColumns(SQLiteDatabase db) {

        // Both columns are NOT NULL with a default, so rows already in groups are filled with 0
        // for group_number and 1 for search_status rather than left null.
        new TableBuilder("groups")
            .addColumn("group_number", "BIGINT NOT NULL DEFAULT 0")
            .addColumn("search_status", "BIGINT NOT NULL DEFAULT 1")
            .alter(db);

    }

    private void dropOldViews(SQLiteDatabase db) {

        // DROP VIEW without IF EXISTS raises a SQLiteException when the view is absent. execSafely
        // turns that into a warning, so a database that never had the view still upgrades.
        execSafely(db, "DROP VIEW v_groups_detail");

        execSafely(db, "DROP VIEW v_conversations");

    }

    /**
     * Runs one statement and logs any SQLiteException instead of rethrowing it. Use it only for
     * statements whose failure the upgrade can tolerate, such as dropping a view that may not
     * exist.
     */
    private void execSafely(SQLiteDatabase db, String sql) {

        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            Logger2.w(TAG, e.toString(), e);
        }

    }

    private void rebuildViews(SQLiteDatabase db) {

        buildGroupsDetailView(db);

        buildConversationsView(db);

    }

    private void buildGroupsDetailView(SQLiteDatabase db) {

        // groups.group_id is qualified because both joined tables have a group_id, as the join
        // condition shows. Without the prefix, that column name would be ambiguous when the view
        // is created.
        String[] selected = { "groups._id",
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
                "is_save_to_contacts",
                "is_banded",
                "is_group_members_name_visible",
                "invite_status" };

        // Each groups row is paired with its local settings row through matching group_id values.
        TableBuilder query = new TableBuilder("groups")
            .join("groups_local_setttings")
            .on("groups.group_id=groups_local_setttings.group_id");

        ViewBuilder view = new ViewBuilder("v_groups_detail")
            .select(selected)
            .from(query);

        view.create(db);

    }

    private void buildConversationsView(SQLiteDatabase db) {

        // Rows with conversation_type 1 take their name values from the group side: groups, plus
        // p2 and r2 keyed by conversations.uk. Other rows take them from the peer side: p1 and r1
        // keyed by group_id_conversation_uk. Each CASE chooses between the two sides, and the
        // columns passed to coalesce are listed in the order they are tried.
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

        // Apart from draft_messages and groups_local_setttings, every join also tests
        // conversation_type in its ON clause, so a row only picks up data for its own side. For
        // example, a type 0 row with group_id_conversation_uk 42 can match p1, f1 and r1 where uk
        // is 42, but it never matches p2, f2, r2, groups or groups_people.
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

        // Group conversations are kept only when their group name is neither empty nor null, and
        // every non-group conversation passes. A type 1 row whose groups.name is NULL (for
        // example, no group row matched) or '' is left out of the view.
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

}
