/*
 * Upgrades the schema with three additions: a group setting for showing member names, five extra
 * image preview URL columns on person and group messages, and a name card with a pinyin index on
 * group members. It then drops and recreates the views that read these columns. Columns are added
 * before the views are rebuilt so the new definitions can select them. Each view is dropped first
 * because the create statements use IF NOT EXISTS. One ColumnCoalescer field builds every name
 * expression, with name_card placed ahead of nick_name in the group views.
 */
package com.baidu.netdisk.cloudp2p.provider;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.Column;
import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.KernelLog;

class Version750Upgrade implements IVersion {
    private static final String TAG = "Version750";

    private final ColumnCoalescer nameCoalescer = new ColumnCoalescer();

    @Override
    public void upgrade(SQLiteDatabase db) {
        // Every helper except createGroupsPeopleView logs SQLite errors itself, so this catch sees
        // failures from that view or exceptions that are not SQLite ones. Once it fires, every
        // later column and view in the sequence is skipped.
        try {
            // The new column feeds v_groups_detail, which is rebuilt right after and left-joins
            // the settings to groups by group_id. A group without a settings row shows NULL for
            // all setting columns.
            addColumn(db, "groups_local_setttings", "is_group_members_name_visible", "BOOLEAN");
            dropView(db, "v_groups_detail");
            execSafely(db, "CREATE VIEW IF NOT EXISTS v_groups_detail AS SELECT groups._id,name,desc,announce,type,ctime,create_uk,people_limit,groups.group_id,is_ignore_notify,is_save_to_contacts,is_banded,is_group_members_name_visible FROM groups LEFT JOIN groups_local_setttings ON groups.group_id=groups_local_setttings.group_id");

            // image_prev_url2 through image_prev_url6 are added to both message tables and exposed
            // by the rebuilt v_people_messages and v_groups_messages. On a database that already
            // has a column, the ALTER fails and is only logged.
            addColumn(db, "people_messages", "image_prev_url2", "TEXT");
            addColumn(db, "people_messages", "image_prev_url3", "TEXT");
            addColumn(db, "people_messages", "image_prev_url4", "TEXT");
            addColumn(db, "people_messages", "image_prev_url5", "TEXT");
            addColumn(db, "people_messages", "image_prev_url6", "TEXT");
            dropView(db, "v_people_messages");
            createPeopleMessagesView(db);

            addColumn(db, "groups_messages", "image_prev_url2", "TEXT");
            addColumn(db, "groups_messages", "image_prev_url3", "TEXT");
            addColumn(db, "groups_messages", "image_prev_url4", "TEXT");
            addColumn(db, "groups_messages", "image_prev_url5", "TEXT");
            addColumn(db, "groups_messages", "image_prev_url6", "TEXT");
            // 群成员名片
            addColumn(db, "groups_people", "name_card", "TEXT");
            // Both name card columns must exist before the group views below are recreated, since
            // those views read name_card from groups_people.
            addColumn(db, "groups_people", "name_card_pinyin_index", "TEXT");
            dropView(db, "v_groups_people");
            createGroupsPeopleView(db);
            dropView(db, "v_groups_messages");
            createGroupsMessagesView(db);
            dropView(db, "v_conversations");
            createConversationsView(db);
            dropView(db, "v_groups_files");
            createGroupsFilesView(db);
            dropView(db, "v_group_messages_category_from_users");
            createGroupCategoryFromUsersView(db);
            dropView(db, "v_group_messages_category_filetype_details");
            // The three category detail views share one builder, and the view name alone decides
            // which extra category column each gets.
            createGroupCategoryView(db,
                    "group_messages_category_filetypes_detail",
                    "v_group_messages_category_filetype_details");
            dropView(db, "v_group_messages_category_month_details");
            createGroupCategoryView(db,
                    "group_messages_category_months_detail",
                    "v_group_messages_category_month_details");
            dropView(db, "v_group_messages_category_from_user_details");
            createGroupCategoryView(db,
                    "group_messages_category_from_users_detail",
                    "v_group_messages_category_from_user_details");
            dropView(db, "v_group_messages_category_from_tag");
            createGroupTagView(db,
                    "group_messages_category_tag",
                    "v_group_messages_category_from_tag");
        } catch (Exception e) {
            // Reaching here means the steps after the failing one were not run.
            KernelLog.e(TAG, "升级数据库失败", e);
        }
    }

    /**
     * In the tag table, rows with is_tag=0 are messages joined to their file through tag_msg_fsid
     * and the group. Rows with is_tag=1 are tags and never match the file join.
     */
    private void createGroupTagView(SQLiteDatabase db, String tagTableName, String viewName) {
        // The WHERE keeps joined files with status 0 or 1, plus tag rows with no file. A message
        // row whose file is missing has NULL status and is_tag=0, so it is dropped, which makes
        // the file join act as an inner join for messages.
        execSafely(db, "CREATE VIEW IF NOT EXISTS " + viewName + " AS SELECT " + tagTableName + "._id," + tagTableName + ".tag_msg_id," + tagTableName + ".is_tag,"
                + tagTableName + ".tag_name," + tagTableName + ".parent_tag," + tagTableName + ".tag_msg_ctime," + tagTableName + ".tag_msg_mtime," + tagTableName
                + ".tag_msg_count," + tagTableName
                + ".tag_msg_fsid,groups_messages_files.uk,people.avatar_url,groups_messages_files.status," + tagTableName
                + ".group_id,"
                + nameCoalescer.coalesce("remark", "name_card", "nick_name", "people.uname", "groups_messages_files.uname")
                + " AS name,fsid,path,server_filename,size,is_dir,thumbnail_url,thumbnail_small_url,server_ctime,server_mtime,dlink,category FROM "
                + tagTableName + " LEFT JOIN groups_messages_files ON " + tagTableName + ".tag_msg_id=groups_messages_files.msg_id AND " + tagTableName
                + ".group_id=groups_messages_files.group_id AND tag_msg_fsid=fsid AND " + tagTableName
                + ".is_tag=0 LEFT JOIN people ON groups_messages_files.uk=people.uk LEFT JOIN remarks ON groups_messages_files.uk=remarks.uk LEFT JOIN groups_people ON "
                + tagTableName
                + ".group_id=groups_people.group_id AND groups_messages_files.uk=groups_people.uk WHERE (groups_messages_files.status=0 OR groups_messages_files.status=1 OR (is_tag=1 AND groups_messages_files.status IS NULL))");
    }

    private void createGroupCategoryView(SQLiteDatabase db, String tableName, String viewName) {
        // Any view name other than the month and from-user views gets tableName.category. For
        // example, the file-type call yields group_messages_category_filetypes_detail.category,
        // the month call yields ctime_month and the from-user call adds nothing.
        boolean isSpecialCategory = "v_group_messages_category_month_details".equals(viewName);
        String categoryField = "";
        if (isSpecialCategory) {
            categoryField = "ctime_month,";
        } else {
            isSpecialCategory = "v_group_messages_category_from_user_details".equals(viewName);
            if (!isSpecialCategory) {
                categoryField = tableName + ".category,";
            }
        }
        // The file join matches on min_server_ctime_fsid, so each category row shows only its one
        // chosen file. The groups_people join supplies the member's name card within that group.
        execSafely(db, "CREATE VIEW IF NOT EXISTS " + viewName + " AS SELECT " + tableName + "._id,"
                + categoryField
                + "people.avatar_url," + tableName + ".group_id," + tableName
                + ".msg_id,groups_messages_files.ctime,groups_messages_files.uk,groups_messages_files.status,"
                + nameCoalescer.coalesce("remark", "name_card", "nick_name", "people.uname", "groups_messages_files.uname")
                + " AS name,files_count,fsid,path,server_filename,size,server_mtime,is_dir,thumbnail_url,thumbnail_small_url,dlink,server_ctime FROM "
                + tableName + " LEFT JOIN groups_messages_files ON " + tableName
                + ".msg_id=groups_messages_files.msg_id AND min_server_ctime_fsid=fsid AND " + tableName
                + ".group_id=groups_messages_files.group_id LEFT JOIN people ON groups_messages_files.uk=people.uk LEFT JOIN remarks ON groups_messages_files.uk=remarks.uk LEFT JOIN groups_people ON "
                + tableName + ".group_id=groups_people.group_id AND groups_messages_files.uk=groups_people.uk");
    }

    /**
     * Lists per-user message counts within a group. Both name and pinyin_index are built from the
     * same source order (remark, name card, nick name, stored uname), so each name is paired with
     * the index of the same source.
     */
    private void createGroupCategoryFromUsersView(SQLiteDatabase db) {
        execSafely(db, "CREATE VIEW IF NOT EXISTS v_group_messages_category_from_users AS SELECT group_messages_category_from_users._id,group_messages_category_from_users.uk,avatar_url,group_messages_category_from_users.group_id,msg_count,"
                + nameCoalescer.coalesce("remark", "name_card", "nick_name", "group_messages_category_from_users.uname") + " AS name,"
                + nameCoalescer.coalesce("remark_pinyin_index", "name_card_pinyin_index", "nick_name_pinyin_index",
                        "group_messages_category_from_users.uname_pinyin_index")
                + " AS pinyin_index FROM group_messages_category_from_users LEFT JOIN people ON group_messages_category_from_users.uk=people.uk LEFT JOIN remarks ON group_messages_category_from_users.uk=remarks.uk LEFT JOIN groups_people ON group_messages_category_from_users.group_id=groups_people.group_id AND group_messages_category_from_users.uk=groups_people.uk");
    }

    /**
     * Yields one row per message and group, taken from the file row with the smallest _id, kept
     * only when msg_id is positive and that row's status is 0 or 1. files_count is a correlated
     * count of all fsid values for the pair.
     */
    private void createGroupsFilesView(SQLiteDatabase db) {
        execSafely(db, "CREATE VIEW IF NOT EXISTS v_groups_files AS SELECT groups_messages_files._id,groups_messages_files.uk,people.avatar_url,msg_id,groups_messages_files.ctime,groups_messages_files.status,groups_messages_files.group_id,"
                + nameCoalescer.coalesce("remark", "name_card", "nick_name", "people.uname", "groups_messages_files.uname")
                + " AS name,(SELECT " + new Column("fsid").count()
                + " FROM groups_messages_files AS c WHERE c.msg_id=groups_messages_files.msg_id AND c.group_id=groups_messages_files.group_id) AS files_count,fsid,path,server_filename,size,is_dir,thumbnail_url,thumbnail_small_url,server_ctime,server_mtime,dlink,category FROM groups_messages_files LEFT JOIN people ON groups_messages_files.uk=people.uk LEFT JOIN remarks ON groups_messages_files.uk=remarks.uk LEFT JOIN groups_people ON groups_messages_files.group_id=groups_people.group_id AND groups_messages_files.uk=groups_people.uk WHERE msg_id>0 AND (groups_messages_files.status=0 OR groups_messages_files.status=1) AND groups_messages_files._id IN (SELECT "
                + new Column("_id").min()
                + " FROM groups_messages_files AS b WHERE b.msg_id=groups_messages_files.msg_id AND b.group_id=groups_messages_files.group_id) GROUP BY msg_id,groups_messages_files.group_id");
    }

    /**
     * group_id_conversation_uk holds a group id when conversation_type is 1 and a peer uk when it
     * is 0, so most joins are gated on the type. p1, r1, f1 and the person unread counts match
     * only type 0. p2, r2, f2, groups, groups_people and the group unread counts match only type
     * 1.
     */
    private void createConversationsView(SQLiteDatabase db) {
        // r2 and p2 are joined only for type 1, so their columns are NULL in the ELSE branch for a
        // type-0 row. is_ignore_notify reads the ungated group settings join only for type 1 and
        // reads people_messages_detail otherwise.
        execSafely(db, "CREATE VIEW IF NOT EXISTS v_conversations AS SELECT conversations._id,conversation_type,conversations.msg_type,group_id_conversation_uk,send_state,conversations.avatar_url,CASE WHEN conversation_type=1 THEN "
                + nameCoalescer.coalesce("groups.name", "conversation_name") + " ELSE "
                + nameCoalescer.coalesce("r1.remark", "p1.nick_name", "p1.uname", "conversation_name")
                + " END AS conversation_name,avatar_part1_url,avatar_part2_url,avatar_part3_url,avatar_part4_url,conversations.uk,CASE WHEN conversation_type=1 THEN "
                + nameCoalescer.coalesce("r2.remark", "name_card", "p2.nick_name", "p2.uname", "conversations.uname") + " ELSE "
                + nameCoalescer.coalesce("r2.remark", "p2.nick_name", "p2.uname", "conversations.uname")
                + " END AS name,conversations.msg_content," + nameCoalescer.coalesceOrDefault("conversations.ctime", "draft_ctime")
                + " AS ctime,people_message_unread_count,group_message_unread_count,CASE WHEN conversation_type=1 THEN groups_local_setttings.is_ignore_notify ELSE people_messages_detail.is_ignore_notify END AS is_ignore_notify,draft_content FROM conversations LEFT JOIN draft_messages ON group_id_conversation_uk=drafts_group_id_conversation_uk AND conversation_type=draft_conversation_type LEFT JOIN v_people_messages_unread_count ON conversation_type=0 AND group_id_conversation_uk=v_people_messages_unread_count.conversation_uk LEFT JOIN v_groups_messages_unread_count ON conversation_type=1 AND group_id_conversation_uk=v_groups_messages_unread_count.group_id LEFT JOIN people AS p1 ON conversation_type=0 AND group_id_conversation_uk=p1.uk LEFT JOIN people AS p2 ON conversation_type=1 AND conversations.uk=p2.uk LEFT JOIN followlist AS f1 ON conversation_type=0 AND group_id_conversation_uk=f1.uk LEFT JOIN followlist AS f2 ON conversation_type=1 AND conversations.uk=f2.uk LEFT JOIN remarks AS r1 ON conversation_type=0 AND group_id_conversation_uk=r1.uk LEFT JOIN remarks AS r2 ON conversation_type=1 AND conversations.uk=r2.uk LEFT JOIN groups ON conversation_type=1 AND group_id_conversation_uk=groups.group_id LEFT JOIN groups_people ON conversation_type=1 AND group_id_conversation_uk=groups_people.group_id AND conversations.uk=groups_people.uk LEFT JOIN groups_local_setttings ON group_id_conversation_uk=groups_local_setttings.group_id LEFT JOIN people_messages_detail ON conversation_type=0 AND group_id_conversation_uk=people_messages_detail.uk");
    }

    /**
     * Each group message joins the one file chosen by min_server_ctime_fsid within its group. The
     * file's status is renamed file_status so it does not clash with the message status, and the
     * five preview URL columns added in upgrade are exposed.
     */
    private void createGroupsMessagesView(SQLiteDatabase db) {
        execSafely(db, "CREATE VIEW IF NOT EXISTS v_groups_messages AS SELECT groups_messages._id,groups_messages.uname, "
                + nameCoalescer.coalesce("remark", "name_card", "nick_name", "people.uname", "groups_messages.uname")
                + " AS name,groups_messages.uk,groups_messages.avatar_url,groups_messages.group_id,groups_messages.msg_id,msg_content,rich_text_title,rich_text_content,rich_text_url,rich_text_thumb_url,msg_type,send_state,groups_messages.ctime,groups_messages.status,files_count,groups_messages_files.status AS file_status,fsid,path,server_filename,size,server_mtime,is_dir,thumbnail_url,thumbnail_small_url,md5,server_ctime,dlink_time,category,image_prev_url2,image_prev_url3,image_prev_url4,image_prev_url5,image_prev_url6 FROM groups_messages LEFT JOIN people ON groups_messages.uk=people.uk LEFT JOIN remarks ON groups_messages.uk=remarks.uk LEFT JOIN groups_people ON groups_messages.group_id=groups_people.group_id AND groups_messages.uk=groups_people.uk LEFT JOIN groups_messages_files ON groups_messages.group_id=groups_messages_files.group_id AND groups_messages.msg_id=groups_messages_files.msg_id AND min_server_ctime_fsid=fsid");
    }

    /**
     * Calls execSQL directly instead of execSafely. An SQLite error here therefore propagates to
     * the catch in upgrade, and the group messages, conversations, files, category and tag views
     * are not recreated.
     */
    private void createGroupsPeopleView(SQLiteDatabase db) {
        db.execSQL("CREATE VIEW IF NOT EXISTS v_groups_people AS SELECT groups_people._id,groups_people.uk,group_id,"
                + nameCoalescer.coalesce("remark", "name_card", "nick_name", "uname")
                + " AS name,avatar_url,ctime,role FROM groups_people LEFT JOIN people ON groups_people.uk=people.uk LEFT JOIN followlist ON groups_people.uk=followlist.uk LEFT JOIN remarks ON groups_people.uk=remarks.uk");
    }

    /**
     * DROP VIEW without IF EXISTS fails on an absent view. execSafely logs that failure, so the
     * caller continues.
     */
    private void dropView(SQLiteDatabase db, String tableName) {
        execSafely(db, "DROP VIEW " + tableName);
    }

    /**
     * Joins each person message to the file selected by min_server_ctime_fsid on msg_id and
     * conversation_uk, exposes that column itself, and adds the five preview URL columns.
     */
    private void createPeopleMessagesView(SQLiteDatabase db) {
        execSafely(db, "CREATE VIEW IF NOT EXISTS v_people_messages AS SELECT people_messages._id,people_messages.conversation_uk,people_messages.uk,"
                + nameCoalescer.coalesce("remark", "nick_name", "people.uname", "people_messages.uname")
                + " AS name,people_messages.avatar_url,people_messages.msg_id,msg_content,rich_text_title,rich_text_content,rich_text_url,rich_text_thumb_url,msg_type,people_messages.ctime,people_messages.status,people_messages_files.status AS file_status,send_state,files_count,min_server_ctime_fsid,fsid,path,server_filename,size,server_mtime,is_dir,thumbnail_url,thumbnail_small_url,md5,server_ctime,dlink_time,category,image_prev_url2,image_prev_url3,image_prev_url4,image_prev_url5,image_prev_url6 FROM people_messages LEFT JOIN people_messages_files ON people_messages.msg_id=people_messages_files.msg_id AND people_messages.conversation_uk=people_messages_files.conversation_uk AND min_server_ctime_fsid=fsid LEFT JOIN people ON people_messages.uk=people.uk LEFT JOIN remarks ON people_messages.uk=remarks.uk");
    }

    /**
     * Used for every new column. SQLite has no ADD COLUMN IF NOT EXISTS, so rerunning on a
     * database that already has the column raises an error that execSafely logs.
     */
    private void addColumn(SQLiteDatabase db, String table, String columnName, String columnType) {
        execSafely(db, "ALTER TABLE " + table + " ADD COLUMN " + columnName + " " + columnType);
    }

    /**
     * 安全地执行一条sql语句，出错时只记录日志。
     *
     * @param db  用以执行语句的数据库对象。
     * @param sql 用以执行的sql语句。
     */
    private void execSafely(SQLiteDatabase db, String sql) {
        try {
            // Only SQLiteException is caught here; other runtime exceptions reach the outer catch
            // in upgrade.
            db.execSQL(sql);
        } catch (SQLiteException e) {
            KernelLog.w(TAG, e.toString(), e);
        }
    }
}
