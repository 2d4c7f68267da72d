package com.baidu.netdisk.cloudp2p.provider;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 为 conversations 表增加 files_count 列, 新增未读文件数视图并重建 v_conversations 视图
 */
public class Version900Upgrade implements IVersion {

    private static final String TAG = "Version900";

    private final ColumnCoalescer sqlExpressions = new ColumnCoalescer();

    /**
     * Package-private, so only code in this package, such as CloudP2PUpgrader, creates it.
     */
    Version900Upgrade() {
    }

    @Override
    public void upgrade(final SQLiteDatabase db) {
        // files_count is added before v_conversations is rebuilt, since the view selects it.
        addFilesCountColumn(db);

        // The drop is needed because the create uses IF NOT EXISTS, which would otherwise keep the
        // old definition without the new columns.
        dropView(db, "v_conversations");
        createUnreadFileCountViews(db);
    }

    private void addFilesCountColumn(final SQLiteDatabase db) {
        // ALTER TABLE fails when the column already exists; the quiet wrapper lets a repeated run
        // continue.
        execSqlQuietly(db, "ALTER TABLE conversations ADD COLUMN files_count INTEGER NOT NULL DEFAULT 0");
    }

    private void createUnreadFileCountViews(final SQLiteDatabase db) {
        // Counts, per group, messages with status 0 that carry at least one file. This uses plain
        // execSQL, so a failure here throws out of upgrade.
        db.execSQL("CREATE VIEW IF NOT EXISTS v_group_messages_unread_file_count AS "
                + "SELECT group_id, COUNT(0) AS group_message_unread_file_count"
                + " FROM groups_messages"
                + " WHERE status=0"
                + " AND files_count > 0"
                + " GROUP BY group_id"
        );

        // The same count, keyed by conversation_uk, for one-to-one messages.
        db.execSQL("CREATE VIEW IF NOT EXISTS v_people_messages_unread_file_count AS "
                + "SELECT conversation_uk, COUNT(0) AS people_message_unread_file_count"
                + " FROM people_messages"
                + " WHERE status=0"
                + " AND files_count > 0"
                + " GROUP BY conversation_uk"
        );

        // v_conversations: conversation_type 为 1 时取群组相关的列, 否则取个人相关的列
        final String createSql =
                "CREATE VIEW IF NOT EXISTS v_conversations AS SELECT conversations._id,conversation_type,"
                        + "conversations.msg_type,group_id_conversation_uk,send_state,conversations.avatar_url,"
                        + "CASE WHEN conversation_type=1 THEN "
                        + sqlExpressions.caseCoalesce(
                        "groups.name",
                        "conversation_name"
                )
                        + " ELSE " + sqlExpressions.caseCoalesce(
                        "r1.remark",
                        "p1.nick_name",
                        "p1.uname",
                        "conversation_name"
                )
                        + " END AS conversation_name"
                        + ",avatar_part1_url"
                        + ",avatar_part2_url"
                        + ",avatar_part3_url"
                        + ",avatar_part4_url"
                        + ",conversations.uk"
                        + ",CASE WHEN conversation_type=1"
                        + " THEN " + sqlExpressions.caseCoalesce(
                        "r2.remark",
                        "name_card",
                        "p2.nick_name",
                        "p2.uname",
                        "conversations.uname"
                )
                        + " ELSE " + sqlExpressions.caseCoalesce(
                        "r2.remark",
                        "p2.nick_name",
                        "p2.uname",
                        "conversations.uname"
                )
                        + " END AS name"
                        + ",conversations.msg_content"
                        + "," + sqlExpressions.caseGreater(
                        "conversations.ctime",
                        "draft_ctime"
                ) + " AS ctime"
                        + ",people_message_unread_count"
                        + ",group_message_unread_count"
                        + ",CASE WHEN conversation_type=1"
                        + " THEN groups_local_setttings.is_ignore_notify"
                        + " ELSE people_messages_detail.is_ignore_notify END AS is_ignore_notify"
                        + ",draft_content"
                        + ",group_message_unread_file_count"
                        + ",people_message_unread_file_count"
                        + ",files_count"
                        + " FROM conversations"
                        + " LEFT JOIN draft_messages"
                        + " ON group_id_conversation_uk=drafts_group_id_conversation_uk"
                        + " AND conversation_type=draft_conversation_type"
                        + " LEFT JOIN v_people_messages_unread_count"
                        + " ON conversation_type=0"
                        + " AND group_id_conversation_uk=v_people_messages_unread_count.conversation_uk"
                        + " LEFT JOIN v_people_messages_unread_file_count"
                        + " ON conversation_type=0"
                        + " AND group_id_conversation_uk=v_people_messages_unread_file_count.conversation_uk"
                        + " LEFT JOIN v_groups_messages_unread_count"
                        + " ON conversation_type=1"
                        + " AND group_id_conversation_uk=v_groups_messages_unread_count.group_id"
                        + " LEFT JOIN v_group_messages_unread_file_count"
                        + " ON conversation_type=1"
                        + " AND group_id_conversation_uk=v_group_messages_unread_file_count.group_id"
                        + " LEFT JOIN people AS p1"
                        + " ON conversation_type=0"
                        + " AND group_id_conversation_uk=p1.uk"
                        + " LEFT JOIN people AS p2"
                        + " ON conversation_type=1"
                        + " AND conversations.uk=p2.uk"
                        + " LEFT JOIN followlist AS f1"
                        + " ON conversation_type=0"
                        + " AND group_id_conversation_uk=f1.uk"
                        + " LEFT JOIN followlist AS f2"
                        + " ON conversation_type=1"
                        + " AND conversations.uk=f2.uk"
                        + " LEFT JOIN remarks AS r1" // People remark
                        + " ON conversation_type=0"
                        + " AND group_id_conversation_uk=r1.uk"
                        + " LEFT JOIN remarks AS r2" // Group remark
                        + " ON conversation_type=1"
                        + " AND conversations.uk=r2.uk"
                        + " LEFT JOIN groups"
                        + " ON conversation_type=1"
                        + " AND group_id_conversation_uk=groups.group_id"
                        + " LEFT JOIN groups_people"
                        + " ON conversation_type=1"
                        + " AND group_id_conversation_uk=groups_people.group_id"
                        + " AND conversations.uk=groups_people.uk"
                        + " LEFT JOIN groups_local_setttings"
                        + " ON group_id_conversation_uk=groups_local_setttings.group_id"
                        + " LEFT JOIN people_messages_detail"
                        + " ON conversation_type=0"
                        + " AND group_id_conversation_uk=people_messages_detail.uk";

        // Each join repeats conversation_type in its ON clause, so only the tables for that
        // conversation's side match and the other side's columns are NULL.
        execSqlQuietly(db, createSql);
    }

    private void dropView(final SQLiteDatabase db, final String viewName) {
        execSqlQuietly(db, "DROP VIEW " + viewName);
    }

    private void execSqlQuietly(final SQLiteDatabase db, final String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            KernelLog.w(TAG, e.toString(), e);
        }
    }

}
